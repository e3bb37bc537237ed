/*
 * Describes one GraphQL mutation, saveLocationAsset. It sends an uploader id and a file URL, then
 * reads back the returned object's __typename and id. A caller fills the Builder, and build()
 * passes both wrapped values through the constructor into SaveLocationAssetVariables, which
 * records the set ones in an ordered map and writes them out on request. The query text, the
 * FIELDS argument map and the variable keys must all agree on the names id and fileUrl. On the way
 * back, SaveLocationAssetData.Mapper reads the top field and hands the nested object to
 * SaveLocationAsset.Mapper, and each data class can marshal itself through the same FIELDS
 * entries.
 */
package com.veltania.paddling.MainPagePack;

import com.veltania.paddling.MainPagePack.type.CustomType;

import e.c.a.h.i_2;
import e.c.a.h.k_2;
import e.c.a.h.l_2;
import e.c.a.h.u.f_2;
import e.c.a.h.u.g_2;
import e.c.a.h.u.m_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import m.h_2;

public final class SaveLocationAssetMutation implements k_2 {
  /**
   * The variable names $id and $fileUrl here are the keys used in SaveLocationAssetVariables and
   * in the FIELDS argument map, so renaming one means renaming all three.
   */
  public static final String QUERY_DOCUMENT = e.c.a.h.u.k_2.a(
      "mutation saveLocationAsset($id: ID, $fileUrl: String) {\n"
      + "  save_locationImages_Asset(uploaderId: $id, _file: {url: $fileUrl}) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}"
  );

  /**
   * Returns the same name that follows the mutation keyword in QUERY_DOCUMENT.
   */
  public static final e.c.a.h.n OPERATION_NAME = new e.c.a.h.n() {
    @Override
    public String name() {
      return "saveLocationAsset";
    }
  };

  private final SaveLocationAssetVariables variables;

  public SaveLocationAssetMutation(i_2<String> id,
      i_2<String> fileUrl) {
    e.c.a.h.u.s.b(id, "id == null");
    e.c.a.h.u.s.b(fileUrl, "fileUrl == null");
    variables = new SaveLocationAssetVariables(id, fileUrl);
  }

  /**
   * A fixed string constant that depends on neither the instance nor its variables.
   */
  @Override
  public String b() {
    return "93675d25ef435d74bf68baf94b92d644454bb834a22a79db4b8c2df3c0810ba6";
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  /**
   * The cast means any response object other than SaveLocationAssetData fails with
   * ClassCastException before wrapData is reached.
   */
  @Override
  public SaveLocationAssetData e(l_2.a data) {
    return wrapData((SaveLocationAssetData) data);
  }

  @Override
  public SaveLocationAssetVariables f() {
    return variables;
  }

  // Response data is passed through unchanged.
  public SaveLocationAssetData wrapData(SaveLocationAssetData data) {
    return data;
  }

  @Override
  public m_2<SaveLocationAssetData> c() {
    return new SaveLocationAssetData.Mapper();
  }

  @Override
  public h_2 a(boolean withCacheHeaders, boolean includeQueryDocument,
      e.c.a.h.s scalarTypeAdapters) {
    return e.c.a.h.u.h_2.a(this, withCacheHeaders, includeQueryDocument, scalarTypeAdapters);
  }

  @Override
  public e.c.a.h.n name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields start from i_2.a() and are replaced by i_2.b(value) only when the matching setter
   * runs; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private i_2<String> id = i_2.a();

    private i_2<String> fileUrl = i_2.a();

    /**
     * Package-private, so code outside this package gets a Builder through builder().
     */
    Builder() {
    }

    public Builder id(String id) {
      this.id = i_2.b(id);
      return this;
    }

    public Builder fileUrl(String fileUrl) {
      this.fileUrl = i_2.b(fileUrl);
      return this;
    }

    public SaveLocationAssetMutation build() {
      return new SaveLocationAssetMutation(id, fileUrl);
    }
  }

  public static class SaveLocationAssetData implements l_2.a {
    /**
     * One entry for the top-level field, whose argument map mirrors the query text: uploaderId is
     * bound to variable id, and the nested _file.url is bound to variable fileUrl, each as a
     * kind/variableName pair.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.f("save_locationImages_Asset", "save_locationImages_Asset", new e.c.a.h.u.r(2)
      .b("uploaderId", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "id")
      .a())
      .b("_file", new e.c.a.h.u.r(1)
      .b("url", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "fileUrl")
      .a())
      .a())
      .a(), true, Collections.emptyList())
    };

    final SaveLocationAsset asset;

    /**
     * These caches are filled lazily from final fields, so two threads that race to compute them
     * produce the same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SaveLocationAssetData(SaveLocationAsset asset) {
      this.asset = asset;
    }

    public SaveLocationAsset getAsset() {
      return asset;
    }

    /**
     * Writes the single top-level field, passing the asset's own marshaller, or null when no asset
     * was read.
     */
    @Override
    public e.c.a.h.u.n a() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.c(FIELDS[0], asset != null ? asset.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "save_locationImages_Asset=" + asset
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaveLocationAssetData) {
        SaveLocationAssetData that = (SaveLocationAssetData) o;
        return ((this.asset == null) ? (that.asset == null) : this.asset.equals(that.asset));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null asset, h = 1 * 1000003 = 1000003 and the XOR with 0 leaves it unchanged. The
      // flag is written after $hashCode and both are volatile, so a thread that sees the flag set
      // also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (asset == null) ? 0 : asset.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<SaveLocationAssetData> {
      /**
       * Created once per Mapper and reused for every response read through it.
       */
      final SaveLocationAsset.Mapper assetFieldMapper = new SaveLocationAsset.Mapper();

      @Override
      public SaveLocationAssetData a(e.c.a.h.u.o reader) {
        final SaveLocationAsset asset = reader.e(FIELDS[0], new e.c.a.h.u.o.c_2<SaveLocationAsset>() {
          @Override
          public SaveLocationAsset a(e.c.a.h.u.o reader) {
            return assetFieldMapper.a(reader);
          }
        });

        return new SaveLocationAssetData(asset);
      }
    }
  }

  public static class SaveLocationAsset {
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename is dereferenced without a null check in equals and hashCode, while id is
     * null-checked everywhere it is used.
     */
    public SaveLocationAsset(String typename, String id) {
      e.c.a.h.u.s.b(typename, "__typename == null");
      this.typename = typename;
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          // Fields are written in FIELDS order, the same order the Mapper reads them, and id goes
          // through the FIELDS[1] entry declared with CustomType.ID.
          writer.d(FIELDS[0], typename);
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Save_locationImages_Asset{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaveLocationAsset) {
        SaveLocationAsset that = (SaveLocationAsset) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Traced result: ((1000003 ^ typename.hashCode()) * 1000003) ^ idHash, wrapping on int
      // overflow, where idHash is 0 for a null id.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<SaveLocationAsset> {
      @Override
      public SaveLocationAsset a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        // The value read through the CustomType.ID field is cast to String, so any other type
        // returned by that read fails the cast here.
        final String id = (String) reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        return new SaveLocationAsset(typename, id);
      }
    }
  }

  public static final class SaveLocationAssetVariables extends l_2.b {
    private final i_2<String> id;

    private final i_2<String> fileUrl;

    /**
     * Filled only in the constructor; LinkedHashMap keeps insertion order, so c() lists id before
     * fileUrl.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    SaveLocationAssetVariables(i_2<String> id, i_2<String> fileUrl) {
      this.id = id;
      this.fileUrl = fileUrl;
      // A key is added only when its wrapper's b flag is true. With id flagged and fileUrl not,
      // the map holds just id mapped to id.a, which may itself be null.
      if (id.b) {
        valueMap.put("id", id.a);
      }
      if (fileUrl.b) {
        valueMap.put("fileUrl", fileUrl.a);
      }
    }

    @Override
    public f_2 b() {
      return new f_2() {
        @Override
        public void a(g_2 writer) {
          // The same b flags decide what is written, so the written variables match the keys in
          // valueMap. id goes out with CustomType.ID, and fileUrl goes through writer.d.
          if (id.b) {
            writer.a("id", CustomType.ID, id.a != null ? id.a : null);
          }
          if (fileUrl.b) {
            writer.d("fileUrl", fileUrl.a);
          }
        }
      };
    }

    /**
     * A read-only view of valueMap, which nothing changes after construction.
     */
    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
