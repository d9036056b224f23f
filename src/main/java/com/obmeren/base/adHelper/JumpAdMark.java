package com.obmeren.base.adHelper;

/**
 * Marks the splash screens: coming back to the app onto one of them shows no return ad, since
 * they show an ad of their own.
 */
public interface JumpAdMark {
}
