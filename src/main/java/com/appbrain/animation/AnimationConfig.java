package com.appbrain.animation;

/**
 * The transition that the view animations belong to.
 */
public final class AnimationConfig {
}
