package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

import fn.v_2;
import qn.l_2;

/**
 * Builder methods of a video model.
 */
public interface YogaDetailBuilder  {
  /**
   * The text is hashed into the model's numeric id, which should be unique within one controller
   * build.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setId(CharSequence id);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setThumbnailUrl(String thumbnailUrl);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setTitle(String title);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setSubtitle(String subtitle);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setTextColor(String textColor);

  /**
   * Colors are passed here as String values, unlike the Integer text color of
   * SectionHeaderBuilder.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setBackgroundColor(String backgroundColor);

  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setVideoId(String videoId);

  /**
   * The ? super String bound accepts a callback taking String or any of its supertypes.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  YogaDetailBuilder setOnVideoClick(l_2<? super String, v_2> onVideoClick);
}
