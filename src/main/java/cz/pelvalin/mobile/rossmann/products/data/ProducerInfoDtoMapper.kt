/*
 * Turns a producer DTO into ProducerInfo and returns null when name, code or description is
 * missing. The logo is the URL of the first image whose types include both IMAGE and IMAGEMAIN,
 * otherwise null.
 */
package cz.pelvalin.mobile.rossmann.products.data

import dto.ProducerInfoDTO

import image.ImageDto

import model.ProducerInfo

private val producerImages = lazy {
    listOf(
        "IMAGE",
        "IMAGEMAIN",
    )
}

private fun getProducerImages() = producerImages.value

fun ProducerInfoDTO.mapToProducerInfo(): ProducerInfo? {
    val name = this.name ?: return null
    val code = this.code ?: return null
    val description = this.description ?: return null
    val logoUrl = images?.firstOrNull { it.containsProducerImages() }?.url
    return ProducerInfo(
        name = name,
        code = code,
        description = description,
        logoUrl = logoUrl,
    )
}

private fun ImageDto.containsProducerImages() = types?.containsAll(getProducerImages()) == true
