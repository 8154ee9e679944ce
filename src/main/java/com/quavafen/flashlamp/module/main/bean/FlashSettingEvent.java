package com.quavafen.flashlamp.module.main.bean;

/**
 * EventBus event: the flash preview of the setting page has closed.
 */
public class FlashSettingEvent {
}
