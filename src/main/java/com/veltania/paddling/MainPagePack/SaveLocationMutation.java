/*
 * Describes the GraphQL mutation saveLocation, which sends eight nullable variables to
 * save_locations_locations_Entry and reads back its __typename and id. The Builder collects the
 * values, and build() passes all eight through the constructor into SaveLocationVariables. That
 * class records the set values in an ordered map and writes them for the request, each by its own
 * type. Several query arguments are bound to variables of another name (mapField to latlng,
 * bodyOfWaterText to waterText, locationFacilities to facilities), and QUERY_DOCUMENT and the
 * FIELDS argument map must both carry these pairings. SaveLocationData.Mapper reads the top field
 * and delegates the nested object to SaveLocationEntry.Mapper.
 */
package com.veltania.paddling.MainPagePack;

import com.veltania.paddling.MainPagePack.type.BlocksInput;
import com.veltania.paddling.MainPagePack.type.CustomType;

import e.c.a.h.i_2;
import e.c.a.h.k_2;
import e.c.a.h.l_2;
import e.c.a.h.u.f_2;
import e.c.a.h.u.g_2;
import e.c.a.h.u.m_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import m.h_2;

public final class SaveLocationMutation implements k_2 {
  /**
   * $locId and $authorId are ID, $facilities is a list of Int and $galleryMatrix uses
   * galleryMatrix_MatrixInput. These match the CustomType.ID, List<Integer> and BlocksInput
   * handling in SaveLocationVariables.b().
   */
  public static final String QUERY_DOCUMENT = e.c.a.h.u.k_2.a(
      "mutation saveLocation($locId: ID, $title: String, $latlng: String, $waterText: String, $richText: String, $authorId: ID, $facilities: [Int], $galleryMatrix: galleryMatrix_MatrixInput) {\n"
      + "  save_locations_locations_Entry(id: $locId, title: $title, mapField: $latlng, bodyOfWaterText: $waterText, richText: $richText, authorId: $authorId, locationFacilities: $facilities, galleryMatrix: $galleryMatrix) {\n"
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
      return "saveLocation";
    }
  };

  private final SaveLocationVariables variables;

  public SaveLocationMutation(i_2<String> locId, i_2<String> title,
      i_2<String> latlng, i_2<String> waterText,
      i_2<String> richText, i_2<String> authorId,
      i_2<List<Integer>> facilities, i_2<BlocksInput> galleryMatrix) {
    e.c.a.h.u.s.b(locId, "locId == null");
    e.c.a.h.u.s.b(title, "title == null");
    e.c.a.h.u.s.b(latlng, "latlng == null");
    e.c.a.h.u.s.b(waterText, "waterText == null");
    e.c.a.h.u.s.b(richText, "richText == null");
    e.c.a.h.u.s.b(authorId, "authorId == null");
    e.c.a.h.u.s.b(facilities, "facilities == null");
    e.c.a.h.u.s.b(galleryMatrix, "galleryMatrix == null");
    // The argument order here must match the SaveLocationVariables constructor. Six of the eight
    // parameters share one type, so a swap among them still compiles.
    variables = new SaveLocationVariables(locId, title, latlng, waterText, richText, authorId, facilities, galleryMatrix);
  }

  /**
   * A fixed string constant that depends on neither the instance nor its eight variables.
   */
  @Override
  public String b() {
    return "8888b3c07d495eaa0f1ff3cd288890703b8a919e3f5dcc4a00ef43e0e6362033";
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  /**
   * Any response object other than SaveLocationData fails the cast with ClassCastException.
   */
  @Override
  public SaveLocationData e(l_2.a data) {
    return wrapData((SaveLocationData) data);
  }

  @Override
  public SaveLocationVariables f() {
    return variables;
  }

  // Response data is passed through unchanged.
  public SaveLocationData wrapData(SaveLocationData data) {
    return data;
  }

  /**
   * Each call builds a new Mapper with its own nested SaveLocationEntry.Mapper.
   */
  @Override
  public m_2<SaveLocationData> c() {
    return new SaveLocationData.Mapper();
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
   * Every field starts as i_2.a() and changes only when its setter runs, so fields never set reach
   * the constructor in their starting form. Each setter returns this so calls can be chained.
   */
  public static final class Builder {
    private i_2<String> locId = i_2.a();

    private i_2<String> title = i_2.a();

    private i_2<String> latlng = i_2.a();

    private i_2<String> waterText = i_2.a();

    private i_2<String> richText = i_2.a();

    private i_2<String> authorId = i_2.a();

    private i_2<List<Integer>> facilities = i_2.a();

    private i_2<BlocksInput> galleryMatrix = i_2.a();

    /**
     * Package-private, so code outside this package gets a Builder through builder().
     */
    Builder() {
    }

    public Builder locId(String locId) {
      this.locId = i_2.b(locId);
      return this;
    }

    public Builder title(String title) {
      this.title = i_2.b(title);
      return this;
    }

    public Builder latlng(String latlng) {
      this.latlng = i_2.b(latlng);
      return this;
    }

    public Builder waterText(String waterText) {
      this.waterText = i_2.b(waterText);
      return this;
    }

    public Builder richText(String richText) {
      this.richText = i_2.b(richText);
      return this;
    }

    public Builder authorId(String authorId) {
      this.authorId = i_2.b(authorId);
      return this;
    }

    public Builder facilities(List<Integer> facilities) {
      this.facilities = i_2.b(facilities);
      return this;
    }

    public Builder galleryMatrix(BlocksInput galleryMatrix) {
      this.galleryMatrix = i_2.b(galleryMatrix);
      return this;
    }

    public SaveLocationMutation build() {
      return new SaveLocationMutation(locId, title, latlng, waterText, richText, authorId, facilities, galleryMatrix);
    }
  }

  public static class SaveLocationData implements l_2.a {
    /**
     * Holds eight argument entries, one per query argument, each binding an argument name to a
     * variable name. The bindings follow QUERY_DOCUMENT, for example mapField to latlng and
     * locationFacilities to facilities, so a variable rename must be made here as well.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.f("save_locations_locations_Entry", "save_locations_locations_Entry", new e.c.a.h.u.r(8)
      .b("id", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "locId")
      .a())
      .b("title", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "title")
      .a())
      .b("mapField", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "latlng")
      .a())
      .b("bodyOfWaterText", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "waterText")
      .a())
      .b("richText", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "richText")
      .a())
      .b("authorId", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "authorId")
      .a())
      .b("locationFacilities", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "facilities")
      .a())
      .b("galleryMatrix", new e.c.a.h.u.r(2)
      .b("kind", "Variable")
      .b("variableName", "galleryMatrix")
      .a())
      .a(), true, Collections.emptyList())
    };

    final SaveLocationEntry entry;

    /**
     * These caches are filled lazily from the final entry field, so a racing recomputation yields
     * the same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SaveLocationData(SaveLocationEntry entry) {
      this.entry = entry;
    }

    public SaveLocationEntry getEntry() {
      return entry;
    }

    /**
     * Writes the single top-level field, passing the entry's own marshaller, or null when no entry
     * was read.
     */
    @Override
    public e.c.a.h.u.n a() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.c(FIELDS[0], entry != null ? entry.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "save_locations_locations_Entry=" + entry
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaveLocationData) {
        SaveLocationData that = (SaveLocationData) o;
        return ((this.entry == null) ? (that.entry == null) : this.entry.equals(that.entry));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null entry the result is 1 * 1000003 = 1000003. Storing $hashCode before setting
      // the volatile flag lets a thread that sees the flag also see the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (entry == null) ? 0 : entry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<SaveLocationData> {
      /**
       * Created once per Mapper and reused for every response it reads.
       */
      final SaveLocationEntry.Mapper entryFieldMapper = new SaveLocationEntry.Mapper();

      @Override
      public SaveLocationData a(e.c.a.h.u.o reader) {
        // The nested object is built from the reader passed to this callback, by delegating to
        // entryFieldMapper.
        final SaveLocationEntry entry = reader.e(FIELDS[0], new e.c.a.h.u.o.c_2<SaveLocationEntry>() {
          @Override
          public SaveLocationEntry a(e.c.a.h.u.o reader) {
            return entryFieldMapper.a(reader);
          }
        });

        return new SaveLocationData(entry);
      }
    }
  }

  public static class SaveLocationEntry {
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
     * typename is used without a null check in equals and hashCode, while id is null-checked in
     * both.
     */
    public SaveLocationEntry(String typename, String id) {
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
          // __typename and then id are written in FIELDS order, matching the read order in Mapper,
          // so reading and writing stay aligned.
          writer.d(FIELDS[0], typename);
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Save_locations_locations_Entry{"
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
      if (o instanceof SaveLocationEntry) {
        SaveLocationEntry that = (SaveLocationEntry) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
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

    public static final class Mapper implements m_2<SaveLocationEntry> {
      @Override
      public SaveLocationEntry a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        // The ID value is cast to String, so a read that yields another type fails at this line.
        final String id = (String) reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        return new SaveLocationEntry(typename, id);
      }
    }
  }

  public static final class SaveLocationVariables extends l_2.b {
    private final i_2<String> locId;

    private final i_2<String> title;

    private final i_2<String> latlng;

    private final i_2<String> waterText;

    private final i_2<String> richText;

    private final i_2<String> authorId;

    private final i_2<List<Integer>> facilities;

    private final i_2<BlocksInput> galleryMatrix;

    /**
     * Filled only in the constructor, in the order locId, title, latlng, waterText, richText,
     * authorId, facilities, galleryMatrix, which LinkedHashMap keeps for c().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    SaveLocationVariables(i_2<String> locId, i_2<String> title,
        i_2<String> latlng, i_2<String> waterText,
        i_2<String> richText, i_2<String> authorId,
        i_2<List<Integer>> facilities, i_2<BlocksInput> galleryMatrix) {
      this.locId = locId;
      this.title = title;
      this.latlng = latlng;
      this.waterText = waterText;
      this.richText = richText;
      this.authorId = authorId;
      this.facilities = facilities;
      this.galleryMatrix = galleryMatrix;
      // Each key is added only when its wrapper's b flag is true. For example, if only title and
      // facilities are flagged, the map holds those two keys, with title first.
      if (locId.b) {
        valueMap.put("locId", locId.a);
      }
      if (title.b) {
        valueMap.put("title", title.a);
      }
      if (latlng.b) {
        valueMap.put("latlng", latlng.a);
      }
      if (waterText.b) {
        valueMap.put("waterText", waterText.a);
      }
      if (richText.b) {
        valueMap.put("richText", richText.a);
      }
      if (authorId.b) {
        valueMap.put("authorId", authorId.a);
      }
      if (facilities.b) {
        valueMap.put("facilities", facilities.a);
      }
      if (galleryMatrix.b) {
        valueMap.put("galleryMatrix", galleryMatrix.a);
      }
    }

    @Override
    public f_2 b() {
      return new f_2() {
        @Override
        public void a(g_2 writer) {
          // Variables are written by type: the two IDs through writer.a with CustomType.ID, the
          // four strings through writer.d, the list through writer.c and the input object through
          // writer.b. Each write is gated by the same b flag that fills valueMap.
          if (locId.b) {
            writer.a("locId", CustomType.ID, locId.a != null ? locId.a : null);
          }
          if (title.b) {
            writer.d("title", title.a);
          }
          if (latlng.b) {
            writer.d("latlng", latlng.a);
          }
          if (waterText.b) {
            writer.d("waterText", waterText.a);
          }
          if (richText.b) {
            writer.d("richText", richText.a);
          }
          if (authorId.b) {
            writer.a("authorId", CustomType.ID, authorId.a != null ? authorId.a : null);
          }
          if (facilities.b) {
            // A null list is written as null instead of an item callback. For a list [3, 7], the
            // callback writes 3 and then 7, and a null element is passed to listItemWriter.a as it
            // is.
            writer.c("facilities", facilities.a != null ? new g_2.b() {
              @Override
              public void a(g_2.a listItemWriter) {
                for (Integer $item : facilities.a) {
                  listItemWriter.a($item);
                }
              }
            } : null);
          }
          if (galleryMatrix.b) {
            // Sends the result of the BlocksInput value's own a() method, or null when the wrapped
            // value is null.
            writer.b("galleryMatrix", galleryMatrix.a != null ? galleryMatrix.a.a() : null);
          }
        }
      };
    }

    /**
     * Returns a read-only view of valueMap, keeping the constructor's insertion order.
     */
    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
