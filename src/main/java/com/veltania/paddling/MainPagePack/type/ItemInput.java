/*
 * Wraps a single AssetInput in a holder set by the builder. Its a() yields an f_2 that, when the
 * holder's b flag is true, passes under the key "item" the nested f_2 from AssetInput.a(), or null
 * when the holder has no asset. BlocksInput calls a() on each of its items the same way.
 */
package com.veltania.paddling.MainPagePack.type;

import e.c.a.h.i_2;
import e.c.a.h.j_2;
import e.c.a.h.u.f_2;
import e.c.a.h.u.g_2;

public final class ItemInput implements j_2 {
  private final i_2<AssetInput> item;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  ItemInput(i_2<AssetInput> item) {
    this.item = item;
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        if (item.b) {
          writer.b("item", item.a != null ? item.a.a() : null);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemInput) {
      ItemInput that = (ItemInput) o;
      return this.item.equals(that.item);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // The hash is computed once as (1 * 1000003) ^ item.hashCode(), then returned from the
      // cache.
      h ^= item.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class Builder {
    private i_2<AssetInput> item = i_2.a();

    Builder() {
    }

    public Builder item(AssetInput item) {
      this.item = i_2.b(item);
      return this;
    }

    public ItemInput build() {
      return new ItemInput(item);
    }
  }
}
