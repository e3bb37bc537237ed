/*
 * Describes a GraphQL query that fetches one entry by id or slug, and turns its response into
 * immutable value objects. When the entry's type is locations_locations_Entry, the response also
 * carries body-of-water text, rich text, facilities, a map point and gallery blocks. Builder
 * collects the two optional variables, the constructor packs them into Variables, and Variables
 * writes them out. On the response side, DataMapper reads the entry through EntryUnionMapper,
 * which picks AsLocationsEntry or AsEntryInterface. GalleryMatrixUnionMapper likewise picks
 * GalleryMatrixItem or AsMatrixField. Marshallers write the same objects back in the same field
 * order, and every value class caches its hashCode and toString after the first call.
 */
package com.veltania.paddling.MainPagePack;

import com.veltania.paddling.MainPagePack.type.CustomType;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every query instance holds only its final variables, so one built query can be reused and
 * shared; all response parsing is done by the nested mapper classes handed out by c().
 */
public final class GetLocationDetailsQuery implements e.c.a.h.o {
  /**
   * Every field selected here must have a matching entry in some value class's FIELDS array, under
   * the same response name and arguments. For example, url(width: 1500, immediately: true) is
   * mirrored by the static block in Asset. Editing the text without updating the arrays leaves the
   * mappers reading fields the query no longer asks for.
   */
  public static final String QUERY_DOCUMENT = e.c.a.h.u.k_2.a("query getLocationDetails($id: [QueryArgument], $slug: [String]) {\n"
      + "  entry(id: $id, slug: $slug) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    title\n"
      + "    slug\n"
      + "    uri\n"
      + "    ... on locations_locations_Entry {\n"
      + "      bodyOfWaterText\n"
      + "      richText\n"
      + "      locationFacilities {\n"
      + "        __typename\n"
      + "        id\n"
      + "        title\n"
      + "      }\n"
      + "      mapField {\n"
      + "        __typename\n"
      + "        lat\n"
      + "        lng\n"
      + "      }\n"
      + "      galleryMatrix {\n"
      + "        __typename\n"
      + "        ... on galleryMatrix_item_BlockType {\n"
      + "          sortOrder\n"
      + "          id\n"
      + "          caption\n"
      + "          asset {\n"
      + "            __typename\n"
      + "            id\n"
      + "            url(width: 1500, immediately: true) @transform\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");
  /**
   * The name returned here matches the operation name written after "query" in QUERY_DOCUMENT; a
   * single shared instance serves every query object through name().
   */
  public static final e.c.a.h.n OPERATION_NAME = new e.c.a.h.n() {
    @Override
    public String name() {
      return "getLocationDetails";
    }
  };

  /**
   * Fixed at construction and returned unchanged by f(), so the variables of a built query cannot
   * change afterwards.
   */
  private final GetLocationDetailsQuery.Variables variables;

  /**
   * Both wrappers go through the check call with a message naming the argument. Builder starts
   * both fields from i_2.a(), so build() with no setters still hands this constructor a wrapper
   * for each variable.
   */
  public GetLocationDetailsQuery(e.c.a.h.i_2<List<Object>> id, e.c.a.h.i_2<List<String>> slug) {
    e.c.a.h.u.s.b(id, "id == null");
    e.c.a.h.u.s.b(slug, "slug == null");
    variables = new GetLocationDetailsQuery.Variables(id, slug);
  }

  /**
   * Returns the same fixed string constant for every instance, whatever the variables are.
   */
  @Override
  public String b() {
    return "ec2809b2f67df82fb9ea0d3df062d0220754b26ba637393bde2dc0e12ecf01b1";
  }

  /**
   * Returns the shared document text as built once at class initialisation, not a per-instance
   * copy.
   */
  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity hook: the parsed Data comes back exactly as passed in.
   */
  public GetLocationDetailsQuery.Data wrapData(GetLocationDetailsQuery.Data data) {
    return data;
  }

  /**
   * The cast requires the argument to be a Data, so any other implementation of the interface
   * fails here with a ClassCastException. The result of wrapData is not used; the cast object
   * itself is returned, which is the same reference because wrapData returns its input.
   */
  @Override
  public Object e(e.c.a.h.l_2.a data) {
    GetLocationDetailsQuery.Data wrapped = (GetLocationDetailsQuery.Data) data;
    wrapData(wrapped);
    return wrapped;
  }

  /**
   * Returns the Variables object built in the constructor, so repeated calls share one instance
   * and one valueMap.
   */
  @Override
  public GetLocationDetailsQuery.Variables f() {
    return variables;
  }

  /**
   * A fresh DataMapper is created on every call. Each one builds its own tree of nested mappers,
   * so mappers are not shared between calls.
   */
  @Override
  public e.c.a.h.u.m_2<GetLocationDetailsQuery.Data> c() {
    return new Data.DataMapper();
  }

  /**
   * Passes this query and all three arguments on unchanged to h_2.a and returns whatever that call
   * builds.
   */
  @Override
  public m.h_2 a(boolean withDataFields, boolean withVariableSerializers, e.c.a.h.s normalizer) {
    return e.c.a.h.u.h_2.a(this, withDataFields, withVariableSerializers, normalizer);
  }

  @Override
  public e.c.a.h.n name() {
    return OPERATION_NAME;
  }

  /**
   * The only way to create a Builder from outside the package, because the Builder constructor is
   * package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and not thread-confined: setters overwrite the fields in place and return the same
   * builder for chaining. build() can be called more than once, each time making a new query from
   * the current values.
   */
  public static final class Builder {
    /**
     * Starts from i_2.a() rather than null, so the constructor always receives a wrapper even when
     * setId is never called.
     */
    private e.c.a.h.i_2<List<Object>> id = e.c.a.h.i_2.a();

    private e.c.a.h.i_2<List<String>> slug = e.c.a.h.i_2.a();

    Builder() {
    }

    /**
     * Replaces any earlier value; when called twice, only the last list is used.
     */
    public Builder setId(List<Object> id) {
      this.id = e.c.a.h.i_2.b(id);
      return this;
    }

    /**
     * Same rule as setId: the last call wins, and the list is wrapped with i_2.b before being
     * stored.
     */
    public Builder setSlug(List<String> slug) {
      this.slug = e.c.a.h.i_2.b(slug);
      return this;
    }

    public GetLocationDetailsQuery build() {
      return new GetLocationDetailsQuery(id, slug);
    }
  }

  /**
   * Holds the two wrappers and a map of only those variables whose wrapper flag b is set. c()
   * exposes the map and b() writes the values out.
   */
  public static final class Variables extends e.c.a.h.l_2.b {
    private final e.c.a.h.i_2<List<Object>> id;

    private final e.c.a.h.i_2<List<String>> slug;

    /**
     * LinkedHashMap keeps insertion order, so id always comes before slug when both are present.
     * The field is transient, so it is left out of Java serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The map is filled once here and never changed afterwards. With only the slug flag set it
     * holds the single key slug; with neither flag set it stays empty.
     */
    Variables(e.c.a.h.i_2<List<Object>> id, e.c.a.h.i_2<List<String>> slug) {
      this.id = id;
      this.slug = slug;
      if (id.b) {
        valueMap.put("id", id.a);
      }
      if (slug.b) {
        valueMap.put("slug", slug.a);
      }
    }

    /**
     * Wraps the internal map read-only, so callers cannot add, remove or overwrite variables
     * through the returned view.
     */
    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Returns a new writer callback on each call. It reads the final wrapper fields, so every
     * callback writes the same values, with id written before slug.
     */
    @Override
    public e.c.a.h.u.f_2 b() {
      return new e.c.a.h.u.f_2() {
        @Override
        public void a(e.c.a.h.u.g_2 writer) {
          if (id.b) {
            // When the flag is set but the list is null, null is written in place of a list
            // writer. Each element is otherwise written with the QUERYARGUMENT custom type,
            // matching the [QueryArgument] declaration of $id in QUERY_DOCUMENT.
            writer.c("id", id.a != null ? new e.c.a.h.u.g_2.b() {
              @Override
              public void a(e.c.a.h.u.g_2.a listItemWriter) {
                for (Object $item : id.a) {
                  listItemWriter.c(CustomType.QUERYARGUMENT, $item);
                }
              }
            } : null);
          }
          if (slug.b) {
            // Mirrors the id branch, but each element is written with the plain string call d,
            // matching the [String] type of $slug.
            writer.c("slug", slug.a != null ? new e.c.a.h.u.g_2.b() {
              @Override
              public void a(e.c.a.h.u.g_2.a listItemWriter) {
                for (String $item : slug.a) {
                  listItemWriter.d($item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  /**
   * Fallback shape of the entry, holding only the fields selected outside the
   * locations_locations_Entry fragment. EntryUnionMapper produces it when the location mapper
   * yields null.
   */
  public static class AsEntryInterface implements EntryUnion {
    /**
     * The index of each entry matters: marshaller() and AsEntryInterfaceMapper both address these
     * fields as FIELDS[0] to FIELDS[4], so reordering the array means changing both. Only
     * __typename is built with false in the fourth argument, while the others use true.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      e.c.a.h.q.g("title", "title", null, true, Collections.emptyList()),
      e.c.a.h.q.g("slug", "slug", null, true, Collections.emptyList()),
      e.c.a.h.q.g("uri", "uri", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    final String slug;

    final String uri;

    /**
     * These three caches are filled lazily by toString and hashCode. They are volatile so a value
     * written by one thread is seen by others, and transient so they are not carried through Java
     * serialisation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename goes through the check call; the other four fields may be null. equals and
     * hashCode both dereference typename directly and rely on it being non-null.
     */
    public AsEntryInterface(String typename, String id, String title,
        String slug, String uri) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.slug = slug;
      this.uri = uri;
    }

    /**
     * Writes the five fields in FIELDS order. The id goes through the custom-type call b, the
     * others through the string call d.
     */
    @Override
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          // The cast to q.d_2 succeeds only because FIELDS[1] is built by q.a with CustomType.ID.
          // AsEntryInterfaceMapper makes the same cast when reading.
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
          writer.d(FIELDS[2], title);
          writer.d(FIELDS[3], slug);
          writer.d(FIELDS[4], uri);
        }
      };
    }

    /**
     * Compares all five fields; two nulls count as equal. The instanceof check means an
     * AsLocationsEntry holding the same five values is never equal to this object.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsEntryInterface) {
        AsEntryInterface that = (AsEntryInterface) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.uri == null) ? (that.uri == null) : this.uri.equals(that.uri));
      }
      return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, with
     * null fields contributing 0. Int overflow wraps silently. The result is computed from the
     * final fields on first call and reused afterwards.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (uri == null) ? 0 : uri.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Built once and cached. Null fields print as "null" through string concatenation.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsEntryInterface{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "slug=" + slug + ", "
          + "uri=" + uri
          + "}";
      }
      return $toString;
    }

    /**
     * Reads the fields in the same order as FIELDS and hands them to the constructor, so the check
     * there applies to the __typename read from the response.
     */
    public static final class AsEntryInterfaceMapper implements e.c.a.h.u.m_2<AsEntryInterface> {
      @Override
      public AsEntryInterface a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        // Same cast as in the marshaller; FIELDS[1] must stay a custom-type field for this to
        // succeed.
        final String id = reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        final String title = reader.g(FIELDS[2]);
        final String slug = reader.g(FIELDS[3]);
        final String uri = reader.g(FIELDS[4]);
        return new AsEntryInterface(typename, id, title, slug, uri);
      }
    }
  }

  /**
   * Common type for items of the galleryMatrix list, so AsLocationsEntry can marshal each item
   * without knowing which concrete class it holds.
   */
  public interface GalleryMatrixUnion {
    e.c.a.h.u.n marshaller();

    final class GalleryMatrixUnionMapper implements e.c.a.h.u.m_2<GalleryMatrixUnion> {
      /**
       * A single entry whose type-condition list names galleryMatrix_item_BlockType, the same type
       * as the inline fragment under galleryMatrix in QUERY_DOCUMENT. Both must change together.
       */
      static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
          e.c.a.h.q.c("__typename", "__typename", Arrays.asList(e.c.a.h.q.c_2.a(
                  new String[] {
                  "galleryMatrix_item_BlockType" }
              )))
              ,
      };

      /**
       * Created once per union mapper and reused for every gallery item that mapper reads.
       */
      final GalleryMatrixItem.GalleryMatrixItemMapper galleryMatrixItemMapper = new GalleryMatrixItem.GalleryMatrixItemMapper();

      final AsMatrixField.AsMatrixFieldMapper matrixFieldMapper = new AsMatrixField.AsMatrixFieldMapper();

      @Override
      public GalleryMatrixUnion a(e.c.a.h.u.o reader) {
        // Read as a block item when the type condition matches, otherwise fall back to the plain matrix field
        final GalleryMatrixItem galleryMatrixItem = reader.d(FIELDS[0], new e.c.a.h.u.o.c_2<GalleryMatrixItem>() {
          @Override
          public GalleryMatrixItem a(e.c.a.h.u.o reader) {
            return galleryMatrixItemMapper.a(reader);
          }
        });
        // A null result sends the same reader on to the AsMatrixField mapper. That mapper reads
        // only __typename, so every non-block item keeps just its type name.
        if (galleryMatrixItem != null) {
          return galleryMatrixItem;
        }
        return matrixFieldMapper.a(reader);
      }
    }
  }

  /**
   * One asset of a gallery block; its url is the one requested with the transform arguments below.
   */
  public static class Asset {
    static final e.c.a.h.q[] FIELDS;

    static {
      // Builds the argument map for url with width 1500 and immediately true, the same values
      // written in QUERY_DOCUMENT. Changing one without the other makes the field description
      // disagree with the query text.
      e.c.a.h.u.r urlArguments = new e.c.a.h.u.r<>(2);
      urlArguments.b("width", 1500);
      urlArguments.b("immediately", true);
      FIELDS = new e.c.a.h.q[] {
        e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
        e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList()),
        e.c.a.h.q.g("url", "url", urlArguments.a(), true, Collections.emptyList())
      };
    }

    final String typename;

    final String id;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename passes through the check call; id and url may be null when the response omits
     * them.
     */
    public Asset(String typename, String id, String url) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
      this.id = id;
      this.url = url;
    }

    /**
     * Writes __typename, id and url in FIELDS order. The id is cast to q.d_2 the same way as in
     * AssetMapper.
     */
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
          writer.d(FIELDS[2], url);
        }
      };
    }

    /**
     * An Asset equals another only when typename, id and url all match, with two nulls counting as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Asset) {
        Asset that = (Asset) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * Same multiply-by-1000003-then-XOR scheme over typename, id and url, cached after the first
     * call.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Asset{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    /**
     * Reads the three fields in array order. The url value comes back already shaped by the
     * arguments set in the static block.
     */
    public static final class AssetMapper implements e.c.a.h.u.m_2<Asset> {
      @Override
      public Asset a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        final String id = reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        final String url = reader.g(FIELDS[2]);
        return new Asset(typename, id, url);
      }
    }
  }

  /**
   * A gallery block of the galleryMatrix_item_BlockType fragment, with its sort order, caption and
   * list of assets.
   */
  public static class GalleryMatrixItem implements GalleryMatrixUnion {
    /**
     * sortOrder is built with q.d and read as an Integer, while asset is built with q.e and read
     * as a list. The indices 0 to 4 are shared by marshaller() and GalleryMatrixItemMapper.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.d("sortOrder", "sortOrder", null, true, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      e.c.a.h.q.g("caption", "caption", null, true, Collections.emptyList()),
      e.c.a.h.q.e("asset", "asset", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed Integer, so a block whose sortOrder is absent keeps null here rather than 0.
     */
    final Integer sortOrder;

    final String id;

    final String caption;

    final List<Asset> asset;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the asset list as given, so later changes to that list through another reference
     * would show through this object.
     */
    public GalleryMatrixItem(String typename, Integer sortOrder,
        String id, String caption, List<Asset> asset) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
      this.sortOrder = sortOrder;
      this.id = id;
      this.caption = caption;
      this.asset = asset;
    }

    @Override
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          // The Integer goes through writer.a, which takes the possibly null boxed value directly.
          writer.a(FIELDS[1], sortOrder);
          writer.b((e.c.a.h.q.d_2) FIELDS[2], id);
          writer.d(FIELDS[3], caption);
          // Each list element's marshaller() is called, so the list may not contain null items.
          // The raw List parameter is cast back to List<Asset> for the loop.
          writer.f(FIELDS[4], asset, new e.c.a.h.u.p.b() {
            @Override
            public void a(List items, e.c.a.h.u.p.a listItemWriter) {
              for (Asset item : (List<Asset>)items) {
                listItemWriter.a(item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * The asset lists compare with List.equals, so the same assets in a different order make two
     * blocks unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GalleryMatrixItem) {
        GalleryMatrixItem that = (GalleryMatrixItem) o;
        return this.typename.equals(that.typename)
         && ((this.sortOrder == null) ? (that.sortOrder == null) : this.sortOrder.equals(that.sortOrder))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.caption == null) ? (that.caption == null) : this.caption.equals(that.caption))
         && ((this.asset == null) ? (that.asset == null) : this.asset.equals(that.asset));
      }
      return false;
    }

    /**
     * Includes the asset list's own hashCode, which depends on the order and hash of every Asset
     * in it.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (sortOrder == null) ? 0 : sortOrder.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (caption == null) ? 0 : caption.hashCode();
        h *= 1000003;
        h ^= (asset == null) ? 0 : asset.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The printed prefix is the text shown here, not the Java class name.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsGalleryMatrix_item_BlockType{"
          + "__typename=" + typename + ", "
          + "sortOrder=" + sortOrder + ", "
          + "id=" + id + ", "
          + "caption=" + caption + ", "
          + "asset=" + asset
          + "}";
      }
      return $toString;
    }

    /**
     * Owns one AssetMapper that is reused for every asset in every block this mapper reads.
     */
    public static final class GalleryMatrixItemMapper implements e.c.a.h.u.m_2<GalleryMatrixItem> {
      final Asset.AssetMapper assetMapper = new Asset.AssetMapper();

      @Override
      public GalleryMatrixItem a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        final Integer sortOrder = reader.c(FIELDS[1]);
        final String id = reader.b((e.c.a.h.q.d_2) FIELDS[2]);
        final String caption = reader.g(FIELDS[3]);
        // Reads the list one item at a time. Each item's reader is handed to assetMapper, so
        // nested asset fields are read through a reader scoped to that item.
        final List<Asset> asset = reader.a(FIELDS[4], new e.c.a.h.u.o.b<Asset>() {
          @Override
          public Asset a(e.c.a.h.u.o.a listItemReader) {
            return listItemReader.a(new e.c.a.h.u.o.c_2<Asset>() {
              @Override
              public Asset a(e.c.a.h.u.o reader) {
                return assetMapper.a(reader);
              }
            });
          }
        });
        return new GalleryMatrixItem(typename, sortOrder, id, caption, asset);
      }
    }
  }

  /**
   * Common type for the top-level entry, so Data can hold either a location entry or the generic
   * fallback and marshal it the same way.
   */
  public interface EntryUnion {
    e.c.a.h.u.n marshaller();

    final class EntryUnionMapper implements e.c.a.h.u.m_2<EntryUnion> {
      /**
       * The type-condition list names locations_locations_Entry, the fragment type in
       * QUERY_DOCUMENT; renaming the fragment requires the same change here.
       */
      static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
          e.c.a.h.q.c("__typename", "__typename", Arrays.asList(e.c.a.h.q.c_2.a(
                  new String[] {
                  "locations_locations_Entry" }
              )))
              ,
      };

      /**
       * Both mappers are built once per EntryUnionMapper, so one DataMapper reuses them for its
       * single entry.
       */
      final AsLocationsEntry.AsLocationsEntryMapper locationsEntryMapper = new AsLocationsEntry.AsLocationsEntryMapper();

      final AsEntryInterface.AsEntryInterfaceMapper entryInterfaceMapper = new AsEntryInterface.AsEntryInterfaceMapper();

      @Override
      public EntryUnion a(e.c.a.h.u.o reader) {
        // Read as a location entry when the type condition matches, otherwise fall back to the generic entry
        final AsLocationsEntry locationsEntry = reader.d(FIELDS[0], new e.c.a.h.u.o.c_2<AsLocationsEntry>() {
          @Override
          public AsLocationsEntry a(e.c.a.h.u.o reader) {
            return locationsEntryMapper.a(reader);
          }
        });
        // On null the same reader is passed to the generic mapper, which picks up the five shared
        // fields. A non-location entry therefore still has id, title, slug and uri.
        if (locationsEntry != null) {
          return locationsEntry;
        }
        return entryInterfaceMapper.a(reader);
      }
    }
  }

  /**
   * The full location entry: the five shared fields plus the fields selected inside the
   * locations_locations_Entry fragment.
   */
  public static class AsLocationsEntry implements EntryUnion {
    /**
     * Ten entries indexed 0 to 9: the first five mirror AsEntryInterface and 5 to 9 are the
     * fragment fields. locationFacilities and galleryMatrix use q.e as lists, mapField uses q.f as
     * a single object. Marshaller and mapper both rely on these positions.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      e.c.a.h.q.g("title", "title", null, true, Collections.emptyList()),
      e.c.a.h.q.g("slug", "slug", null, true, Collections.emptyList()),
      e.c.a.h.q.g("uri", "uri", null, true, Collections.emptyList()),
      e.c.a.h.q.g("bodyOfWaterText", "bodyOfWaterText", null, true, Collections.emptyList()),
      e.c.a.h.q.g("richText", "richText", null, true, Collections.emptyList()),
      e.c.a.h.q.e("locationFacilities", "locationFacilities", null, true, Collections.emptyList()),
      e.c.a.h.q.f("mapField", "mapField", null, true, Collections.emptyList()),
      e.c.a.h.q.e("galleryMatrix", "galleryMatrix", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    final String slug;

    final String uri;

    final String bodyOfWaterText;

    final String richText;

    final List<LocationFacility> locationFacilities;

    final MapField mapField;

    final List<GalleryMatrixUnion> galleryMatrix;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename goes through the check call. Both lists and mapField are stored as given and
     * may be null.
     */
    public AsLocationsEntry(String typename, String id, String title,
        String slug, String uri, String bodyOfWaterText,
        String richText, List<LocationFacility> locationFacilities,
        MapField mapField, List<GalleryMatrixUnion> galleryMatrix) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.slug = slug;
      this.uri = uri;
      this.bodyOfWaterText = bodyOfWaterText;
      this.richText = richText;
      this.locationFacilities = locationFacilities;
      this.mapField = mapField;
      this.galleryMatrix = galleryMatrix;
    }

    @Override
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
          writer.d(FIELDS[2], title);
          writer.d(FIELDS[3], slug);
          writer.d(FIELDS[4], uri);
          writer.d(FIELDS[5], bodyOfWaterText);
          writer.d(FIELDS[6], richText);
          // Each facility's marshaller() is called in list order, so the list must not contain
          // null items.
          writer.f(FIELDS[7], locationFacilities, new e.c.a.h.u.p.b() {
            @Override
            public void a(List items, e.c.a.h.u.p.a listItemWriter) {
              for (LocationFacility item : (List<LocationFacility>)items) {
                listItemWriter.a(item.marshaller());
              }
            }
          });
          // A null mapField is written as null instead of calling a marshaller on it.
          writer.c(FIELDS[8], mapField != null ? mapField.marshaller() : null);
          // Each gallery item dispatches through its own marshaller(), so block items write five
          // fields and AsMatrixField items write only __typename.
          writer.f(FIELDS[9], galleryMatrix, new e.c.a.h.u.p.b() {
            @Override
            public void a(List items, e.c.a.h.u.p.a listItemWriter) {
              for (GalleryMatrixUnion item : (List<GalleryMatrixUnion>)items) {
                listItemWriter.a(item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Compares all ten fields. Lists use List.equals, so order matters, and mapField uses
     * MapField.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsLocationsEntry) {
        AsLocationsEntry that = (AsLocationsEntry) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.uri == null) ? (that.uri == null) : this.uri.equals(that.uri))
         && ((this.bodyOfWaterText == null) ? (that.bodyOfWaterText == null) : this.bodyOfWaterText.equals(that.bodyOfWaterText))
         && ((this.richText == null) ? (that.richText == null) : this.richText.equals(that.richText))
         && ((this.locationFacilities == null) ? (that.locationFacilities == null) : this.locationFacilities.equals(that.locationFacilities))
         && ((this.mapField == null) ? (that.mapField == null) : this.mapField.equals(that.mapField))
         && ((this.galleryMatrix == null) ? (that.galleryMatrix == null) : this.galleryMatrix.equals(that.galleryMatrix));
      }
      return false;
    }

    /**
     * Same scheme as the other value classes over all ten fields in declaration order. For a list
     * field the contribution is the list's hashCode, computed from every element.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (uri == null) ? 0 : uri.hashCode();
        h *= 1000003;
        h ^= (bodyOfWaterText == null) ? 0 : bodyOfWaterText.hashCode();
        h *= 1000003;
        h ^= (richText == null) ? 0 : richText.hashCode();
        h *= 1000003;
        h ^= (locationFacilities == null) ? 0 : locationFacilities.hashCode();
        h *= 1000003;
        h ^= (mapField == null) ? 0 : mapField.hashCode();
        h *= 1000003;
        h ^= (galleryMatrix == null) ? 0 : galleryMatrix.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsLocations_locations_Entry{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "slug=" + slug + ", "
          + "uri=" + uri + ", "
          + "bodyOfWaterText=" + bodyOfWaterText + ", "
          + "richText=" + richText + ", "
          + "locationFacilities=" + locationFacilities + ", "
          + "mapField=" + mapField + ", "
          + "galleryMatrix=" + galleryMatrix
          + "}";
      }
      return $toString;
    }

    /**
     * Owns one mapper for each nested type and reuses them for every element it reads.
     */
    public static final class AsLocationsEntryMapper implements e.c.a.h.u.m_2<AsLocationsEntry> {
      final LocationFacility.LocationFacilityMapper locationFacilityMapper = new LocationFacility.LocationFacilityMapper();

      final MapField.MapFieldMapper mapFieldMapper = new MapField.MapFieldMapper();

      final GalleryMatrixUnion.GalleryMatrixUnionMapper galleryMatrixUnionMapper = new GalleryMatrixUnion.GalleryMatrixUnionMapper();

      @Override
      public AsLocationsEntry a(e.c.a.h.u.o reader) {
        // Fields are read in FIELDS order 0 to 9 so that each local variable lines up with the
        // constructor's parameter order.
        final String typename = reader.g(FIELDS[0]);
        final String id = reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        final String title = reader.g(FIELDS[2]);
        final String slug = reader.g(FIELDS[3]);
        final String uri = reader.g(FIELDS[4]);
        final String bodyOfWaterText = reader.g(FIELDS[5]);
        final String richText = reader.g(FIELDS[6]);
        // Each facility is read through a reader scoped to that list item and handed to the shared
        // locationFacilityMapper.
        final List<LocationFacility> locationFacilities = reader.a(FIELDS[7], new e.c.a.h.u.o.b<LocationFacility>() {
          @Override
          public LocationFacility a(e.c.a.h.u.o.a listItemReader) {
            return listItemReader.a(new e.c.a.h.u.o.c_2<LocationFacility>() {
              @Override
              public LocationFacility a(e.c.a.h.u.o reader) {
                return locationFacilityMapper.a(reader);
              }
            });
          }
        });
        // mapField is read as a single nested object through the e call. The scoped reader is
        // passed to MapFieldMapper.
        final MapField mapField = reader.e(FIELDS[8], new e.c.a.h.u.o.c_2<MapField>() {
          @Override
          public MapField a(e.c.a.h.u.o reader) {
            return mapFieldMapper.a(reader);
          }
        });
        // Each gallery item goes through GalleryMatrixUnionMapper. Items in one list can therefore
        // mix GalleryMatrixItem and AsMatrixField objects.
        final List<GalleryMatrixUnion> galleryMatrix = reader.a(FIELDS[9], new e.c.a.h.u.o.b<GalleryMatrixUnion>() {
          @Override
          public GalleryMatrixUnion a(e.c.a.h.u.o.a listItemReader) {
            return listItemReader.a(new e.c.a.h.u.o.c_2<GalleryMatrixUnion>() {
              @Override
              public GalleryMatrixUnion a(e.c.a.h.u.o reader) {
                return galleryMatrixUnionMapper.a(reader);
              }
            });
          }
        });
        return new AsLocationsEntry(typename, id, title, slug, uri, bodyOfWaterText, richText, locationFacilities, mapField, galleryMatrix);
      }
    }
  }

  /**
   * A facility attached to a location: its type name, id and title, with id and title allowed to
   * be null.
   */
  public static class LocationFacility {
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      e.c.a.h.q.g("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename passes through the check call, which equals and hashCode depend on.
     */
    public LocationFacility(String typename, String id, String title) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
      this.id = id;
      this.title = title;
    }

    /**
     * Writes __typename, id and title in FIELDS order, with the id cast to q.d_2 as in the mapper.
     */
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
          writer.d(FIELDS[2], title);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LocationFacility) {
        LocationFacility that = (LocationFacility) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LocationFacility{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title
          + "}";
      }
      return $toString;
    }

    public static final class LocationFacilityMapper implements e.c.a.h.u.m_2<LocationFacility> {
      @Override
      public LocationFacility a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        final String id = reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        final String title = reader.g(FIELDS[2]);
        return new LocationFacility(typename, id, title);
      }
    }
  }

  /**
   * Gallery item whose type is not the block fragment, so only its __typename is kept.
   */
  public static class AsMatrixField implements GalleryMatrixUnion {
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The single field goes through the check call, so every instance has a non-null type name.
     */
    public AsMatrixField(String typename) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
    }

    @Override
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsMatrixField) {
        AsMatrixField that = (AsMatrixField) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    /**
     * With one field the hash is 1 * 1000003 XOR the type name's hash, cached after the first
     * call.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsGalleryMatrix_MatrixField{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
    }

    public static final class AsMatrixFieldMapper implements e.c.a.h.u.m_2<AsMatrixField> {
      @Override
      public AsMatrixField a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        return new AsMatrixField(typename);
      }
    }
  }

  /**
   * Root of the parsed response: the single entry field, which stays null when the response has no
   * matching entry.
   */
  public static class Data implements e.c.a.h.l_2.a {
    static final e.c.a.h.q[] FIELDS;

    static {
      // Builds the entry arguments as a map with id and slug. Each maps to a nested map with kind
      // "Variable" and variableName equal to its own key, mirroring entry(id: $id, slug: $slug) in
      // QUERY_DOCUMENT.
      e.c.a.h.u.r entryArguments = new e.c.a.h.u.r<>(2);
      e.c.a.h.u.r idArgument = new e.c.a.h.u.r<>(2);
      idArgument.b("kind", "Variable");
      idArgument.b("variableName", "id");
      entryArguments.b("id", idArgument.a());
      e.c.a.h.u.r slugArgument = new e.c.a.h.u.r<>(2);
      slugArgument.b("kind", "Variable");
      slugArgument.b("variableName", "slug");
      entryArguments.b("slug", slugArgument.a());
      FIELDS = new e.c.a.h.q[] {
        e.c.a.h.q.f("entry", "entry", entryArguments.a(), true, Collections.emptyList())
      };
    }

    final EntryUnion entry;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Unlike the other value classes, no check call is made here, because entry may legitimately
     * be null.
     */
    public Data(EntryUnion entry) {
      this.entry = entry;
    }

    /**
     * Returns the EntryUnion as stored. Callers test for AsLocationsEntry to reach the
     * location-only fields.
     */
    public EntryUnion getEntry() {
      return this.entry;
    }

    /**
     * A null entry is written as null instead of calling a marshaller on it.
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
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.entry == null) ? (that.entry == null) : this.entry.equals(that.entry));
      }
      return false;
    }

    /**
     * Worked case: a null entry gives h = 1 * 1000003 XOR 0 = 1000003. That value is cached like
     * the others.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (entry == null) ? 0 : entry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "entry=" + entry
          + "}";
      }
      return $toString;
    }

    /**
     * Entry point of the mapper tree returned by the query's c(); it owns the EntryUnionMapper for
     * the top-level field.
     */
    public static final class DataMapper implements e.c.a.h.u.m_2<Data> {
      final EntryUnion.EntryUnionMapper entryUnionMapper = new EntryUnion.EntryUnionMapper();

      @Override
      public Data a(e.c.a.h.u.o reader) {
        // Reads the entry as one nested object and delegates to the union mapper, which decides
        // the concrete class.
        final EntryUnion entry = reader.e(FIELDS[0], new e.c.a.h.u.o.c_2<EntryUnion>() {
          @Override
          public EntryUnion a(e.c.a.h.u.o reader) {
            return entryUnionMapper.a(reader);
          }
        });
        return new Data(entry);
      }
    }
  }

  /**
   * The map point of a location, with latitude and longitude as boxed doubles that may be null.
   */
  public static class MapField {
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.b("lat", "lat", null, true, Collections.emptyList()),
      e.c.a.h.q.b("lng", "lng", null, true, Collections.emptyList())
    };

    final String typename;

    final Double lat;

    final Double lng;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename passes through the check call; either coordinate may be null.
     */
    public MapField(String typename, Double lat, Double lng) {
      this.typename = e.c.a.h.u.s.b(typename, "__typename == null");
      this.lat = lat;
      this.lng = lng;
    }

    /**
     * Coordinates are written with the e call, the counterpart of the f call used to read them in
     * MapFieldMapper.
     */
    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          writer.e(FIELDS[1], lat);
          writer.e(FIELDS[2], lng);
        }
      };
    }

    /**
     * Coordinates compare with Double.equals, so 0.0 and -0.0 are unequal while NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MapField) {
        MapField that = (MapField) o;
        return this.typename.equals(that.typename)
         && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
         && ((this.lng == null) ? (that.lng == null) : this.lng.equals(that.lng));
      }
      return false;
    }

    /**
     * Double.hashCode is taken from the bit pattern, so 0.0 and -0.0 contribute different values,
     * in line with equals.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lng == null) ? 0 : lng.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MapField{"
          + "__typename=" + typename + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng
          + "}";
      }
      return $toString;
    }

    /**
     * Reads __typename, then lat, then lng through the f call, which yields boxed Double values or
     * null.
     */
    public static final class MapFieldMapper implements e.c.a.h.u.m_2<MapField> {
      @Override
      public MapField a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        final Double lat = reader.f(FIELDS[1]);
        final Double lng = reader.f(FIELDS[2]);
        return new MapField(typename, lat, lng);
      }
    }
  }
}
