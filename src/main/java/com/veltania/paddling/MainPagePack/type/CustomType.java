package com.veltania.paddling.MainPagePack.type;

import e.c.a.h.r;

/**
 * Custom scalar types and the Java types that represent them.
 */
public enum CustomType implements r {
  /**
   * Values of this type are held as java.lang.String; AssetInput writes its id field with it.
   */
  ID {
    @Override
    public String d() {
      return "ID";
    }

    @Override
    public String g() {
      return "java.lang.String";
    }
  },
  QUERYARGUMENT {
    @Override
    public String d() {
      return "QueryArgument";
    }

    @Override
    public String g() {
      return "java.lang.Object";
    }
  }
}
