/*
 * Gives each thread its own SimpleDateFormat, built lazily from the stored pattern and locale, and
 * uses the default locale when none is given.
 */
package com.brivania.core.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class SimpleDateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
  final Locale locale;
  
  final String patten;
  
  SimpleDateFormatThreadLocal(Locale locale, String patten) {
    this.locale = locale;
    this.patten = patten;
  }
  
  protected SimpleDateFormat initialValue() {
    SimpleDateFormat simpleDateFormat = null;
    try {
      if (this.locale == null) {
        simpleDateFormat = new SimpleDateFormat(this.patten, Locale.getDefault());
      } else {
        simpleDateFormat = new SimpleDateFormat(this.patten, this.locale);
      } 
    } catch (Exception exception) {}
    return simpleDateFormat;
  }
}
