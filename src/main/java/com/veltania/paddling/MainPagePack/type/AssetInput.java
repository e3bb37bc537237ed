/*
 * Holds three field holders filled through a builder. Its a() returns an f_2 whose a(g_2) call
 * writes each field under its key only when that holder's b flag is true. The asset list is handed
 * over element by element through a g_2.b callback. ItemInput reaches this writer by calling a()
 * on the instance it wraps. equals and the cached hashCode both go through the holders' own equals
 * and hashCode.
 */
package com.veltania.paddling.MainPagePack.type;

import e.c.a.h.i_2;
import e.c.a.h.j_2;
import e.c.a.h.u.f_2;
import e.c.a.h.u.g_2;

import java.util.List;

public final class AssetInput implements j_2 {
  private final i_2<String> id;

  private final i_2<List<Integer>> asset;

  private final i_2<String> caption;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  AssetInput(i_2<String> id, i_2<List<Integer>> asset, i_2<String> caption) {
    this.id = id;
    this.asset = asset;
    this.caption = caption;
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        if (id.b) {
          writer.a("id", CustomType.ID, id.a != null ? id.a : null);
        }
        if (asset.b) {
          // When the list is null, writer.c gets null in place of the callback, so a null list
          // does not throw in the loop below.
          writer.c("asset", asset.a != null ? new g_2.b() {
            @Override
            public void a(g_2.a listItemWriter) {
              for (Integer _item : asset.a) {
                listItemWriter.a(_item);
              }
            }
          } : null);
        }
        if (caption.b) {
          writer.d("caption", caption.a);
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
    if (o instanceof AssetInput) {
      AssetInput that = (AssetInput) o;
      return this.id.equals(that.id)
       && this.asset.equals(that.asset)
       && this.caption.equals(that.caption);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= asset.hashCode();
      h *= 1000003;
      h ^= caption.hashCode();
      // cachedHashCode is stored before hashCodeComputed, and both are volatile, so a thread that
      // reads the flag as true also sees the stored hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class Builder {
    private i_2<String> id = i_2.a();

    private i_2<List<Integer>> asset = i_2.a();

    private i_2<String> caption = i_2.a();

    Builder() {
    }

    /**
     * Only asset has a setter, so id and caption in a built instance stay at the i_2.a() value the
     * builder starts with.
     */
    public Builder asset(List<Integer> asset) {
      this.asset = i_2.b(asset);
      return this;
    }

    public AssetInput build() {
      return new AssetInput(id, asset, caption);
    }
  }
}
