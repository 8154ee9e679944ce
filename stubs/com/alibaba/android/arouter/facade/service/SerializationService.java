package com.alibaba.android.arouter.facade.service;

/** Stand-in for ARouter's SerializationService (arouter-api can't find routes on a JVM); no implementation is provided. */
public interface SerializationService {
}
