/*
 * Carries a sort-order list and a list of ItemInput blocks, each in a holder set through the
 * builder. Its a() yields an f_2 that writes each list whose holder's b flag is true. Writing
 * nests: each block calls its own a(), which in turn calls AssetInput's, so one top-level write
 * runs down the whole tree. equals and the lazily cached hashCode combine the two holders in
 * declaration order.
 */
package com.veltania.paddling.MainPagePack.type;

import e.c.a.h.i_2;
import e.c.a.h.j_2;
import e.c.a.h.u.f_2;
import e.c.a.h.u.g_2;

import java.util.List;

public final class BlocksInput implements j_2 {
  private final i_2<List<Object>> sortOrder;

  private final i_2<List<ItemInput>> blocks;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  BlocksInput(i_2<List<Object>> sortOrder, i_2<List<ItemInput>> blocks) {
    this.sortOrder = sortOrder;
    this.blocks = blocks;
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        if (sortOrder.b) {
          writer.c("sortOrder", sortOrder.a != null ? new g_2.b() {
            @Override
            public void a(g_2.a listItemWriter) {
              for (Object _item : sortOrder.a) {
                // Each sort-order element is passed with CustomType.QUERYARGUMENT, whose mapped
                // Java type is Object, matching the List<Object> element type.
                listItemWriter.c(CustomType.QUERYARGUMENT, _item);
              }
            }
          } : null);
        }
        if (blocks.b) {
          writer.c("blocks", blocks.a != null ? new g_2.b() {
            @Override
            public void a(g_2.a listItemWriter) {
              for (ItemInput _item : blocks.a) {
                // A null block is passed as null without calling a() on it, so null entries in the
                // list do not throw.
                listItemWriter.b(_item != null ? _item.a() : null);
              }
            }
          } : null);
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
    if (o instanceof BlocksInput) {
      BlocksInput that = (BlocksInput) o;
      return this.sortOrder.equals(that.sortOrder)
       && this.blocks.equals(that.blocks);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= sortOrder.hashCode();
      h *= 1000003;
      // The result is ((1 * 1000003) ^ sortOrder.hashCode()) * 1000003 ^ blocks.hashCode();
      // swapping the two steps gives a different value, and both steps use the same fields as
      // equals.
      h ^= blocks.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class Builder {
    private i_2<List<Object>> sortOrder = i_2.a();

    private i_2<List<ItemInput>> blocks = i_2.a();

    Builder() {
    }

    public Builder sortOrder(List<Object> sortOrder) {
      this.sortOrder = i_2.b(sortOrder);
      return this;
    }

    public Builder blocks(List<ItemInput> blocks) {
      this.blocks = i_2.b(blocks);
      return this;
    }

    public BlocksInput build() {
      return new BlocksInput(sortOrder, blocks);
    }
  }
}
