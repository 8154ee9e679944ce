package com.quavafen.flashlamp.scenead;

/**
 * The hint page the ad SDK is given for before an account logout (SceneAdParams builder k); the
 * app itself shows nothing from it.
 */
public class BeforeLogoutHint {
}
