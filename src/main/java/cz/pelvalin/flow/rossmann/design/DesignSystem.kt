package cz.pelvalin.flow.rossmann.design

typealias DesignSystem = app.design.DesignSystem
