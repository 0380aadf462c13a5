package com.zalbeto.utils;

import android.app.Application;
import android.content.Context;

/**
 * If you wish to use multi language support in your application.
 * Please extend this class instead of {@link Application}, in your AndroidManifest.xml.
 */
public class MultiLangApplication extends Application {

   @Override
   public void attachBaseContext(Context base) {

      // The locale is applied here so that every resource lookup through this context uses it.
      super.attachBaseContext(LocaleUtils.Companion.setLocale(base));
   }
}
