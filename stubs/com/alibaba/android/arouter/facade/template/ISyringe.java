package com.alibaba.android.arouter.facade.template;

/** Stand-in for ARouter's ISyringe (arouter-api can't find routes on a JVM): fills a target's @Autowired fields. */
public interface ISyringe {
    void inject(Object target);
}
