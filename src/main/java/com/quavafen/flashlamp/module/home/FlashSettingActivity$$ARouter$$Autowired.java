/*
 * Fills FlashSettingActivity's fields from its launch Intent when ARouter injects into it. The
 * target must be that activity, because it is cast without a check.
 */
package com.quavafen.flashlamp.module.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the extras "title" and "type" (String), "iconRes" (int) and "track" (boolean) into the
 * activity's fields. A missing extra keeps the field's current value.
 */
public class FlashSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FlashSettingActivity substitute = (FlashSettingActivity)target;
    // String extras go through getExtras, which is null when no extras were sent; that is why
    // there is a null check before getString.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    // The Intent getters take the current field as their default, so the int and boolean extras
    // need no null check.
    substitute.iconRes = substitute.getIntent().getIntExtra("iconRes", substitute.iconRes);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.track = substitute.getIntent().getBooleanExtra("track", substitute.track);
  }
}
