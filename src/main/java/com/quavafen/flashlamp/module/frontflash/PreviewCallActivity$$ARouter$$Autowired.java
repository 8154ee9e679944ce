/*
 * Copies the phoneNumber, city and name string extras of the launching intent into the matching
 * fields of a PreviewCallActivity. The activity's ARouter inject call reaches this class by name.
 */
package com.quavafen.flashlamp.module.frontflash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewCallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewCallActivity substitute = (PreviewCallActivity)target;
    // If an extra is absent, its field becomes null. PreviewCallView treats null like an empty
    // value.
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
    substitute.city = substitute.getIntent().getStringExtra("city");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
