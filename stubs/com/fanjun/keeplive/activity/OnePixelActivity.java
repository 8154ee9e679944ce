package com.fanjun.keeplive.activity;

import android.app.Activity;

/** Stand-in for the keep-alive library's OnePixelActivity (the real library is not available): an empty activity. */
public class OnePixelActivity extends Activity {
}
