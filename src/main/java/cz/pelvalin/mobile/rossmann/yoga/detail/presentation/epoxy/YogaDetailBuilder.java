/*
 * Declares the chainable setters for a video model: id, thumbnail URL, title, description, text
 * and background colours given as strings, video id and a click callback. Each setter returns the
 * builder, so a model can be configured in one chained expression.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder methods of a video model.
 */
public interface YogaDetailBuilder  {
  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setId(CharSequence id);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder thumbnailUrl(String thumbnailUrl);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder title(String title);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder description(String description);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder textColor(String textColor);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder backgroundColor(String backgroundColor);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder videoId(String videoId);

  /**
   * The callback receives a String and returns Unit, so a Kotlin lambda can be passed directly.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder onVideoClick(Function1<? super String, Unit> onVideoClick);
}
