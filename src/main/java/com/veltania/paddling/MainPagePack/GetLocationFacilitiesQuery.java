/*
 * Builds a GraphQL query that asks for the categories of one location group and turns the
 * categories list in the response into Category objects. A caller makes the query through Builder
 * or the constructor. Variables holds the group both as a map and as a writer that emits it, in
 * each case only when the wrapper's b flag is true. Data.Mapper reads the list by handing each
 * item to one shared Category.Mapper, and the Data and Category marshallers write the same fields
 * back in FIELDS order. Data and Category are immutable and cache toString and hashCode the first
 * time each is asked for.
 */
package com.veltania.paddling.MainPagePack;

import com.veltania.paddling.MainPagePack.type.CustomType;

import e.c.a.h.i_2;
import e.c.a.h.l_2;
import e.c.a.h.u.f_2;
import e.c.a.h.u.g_2;
import e.c.a.h.u.m_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import m.h_2;

public final class GetLocationFacilitiesQuery implements e.c.a.h.o {
  /**
   * Returned unchanged by b(), so every instance of this query reports the same id.
   */
  public static final String OPERATION_ID = "13fd77fca42f489d4d040c02f704f243e8ead6094fef0903eedf093966a9db20";

  /**
   * Built once when the class loads by passing the text through k_2.a. The variable name
   * locationGroup in the text must match the key written by Variables and the name in Data.FIELDS.
   */
  public static final String QUERY_DOCUMENT = e.c.a.h.u.k_2.a(
    "query getLocationFacilities($locationGroup: String) {\n"
    + "  categories(group: [$locationGroup]) {\n"
    + "    __typename\n"
    + "    title\n"
    + "    id\n"
    + "  }\n"
    + "}"
  );

  public static final e.c.a.h.n OPERATION_NAME = new e.c.a.h.n() {
    @Override
    public String name() {
      return "getLocationFacilities";
    }
  };

  private final Variables variables;

  /**
   * The wrapper goes to s.b with the message "locationGroup == null" before Variables is built, so
   * the check runs before any state is stored.
   */
  public GetLocationFacilitiesQuery(i_2<String> locationGroup) {
    e.c.a.h.u.s.b(locationGroup, "locationGroup == null");
    variables = new Variables(locationGroup);
  }

  @Override
  public String b() {
    return OPERATION_ID;
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object e(l_2.a data) {
    Data wrapped = (Data) data;
    wrapData(wrapped);
    return wrapped;
  }

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public m_2<Data> c() {
    // Each call returns a fresh mapper, and each mapper owns its own Category.Mapper.
    return new Data.Mapper();
  }

  @Override
  public h_2 a(boolean withFields, boolean withWrapper,
      e.c.a.h.s scalarTypeAdapters) {
    return e.c.a.h.u.h_2.a(this, withFields, withWrapper, scalarTypeAdapters);
  }

  @Override
  public e.c.a.h.n name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables f() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts as i_2.a(), so build() without setLocationGroup passes that default to the
     * constructor.
     */
    private i_2<String> locationGroup = i_2.a();

    Builder() {
    }

    public Builder setLocationGroup(String locationGroup) {
      // Each call replaces the earlier value, so the last call before build() wins.
      this.locationGroup = i_2.b(locationGroup);
      return this;
    }

    public GetLocationFacilitiesQuery build() {
      return new GetLocationFacilitiesQuery(locationGroup);
    }
  }

  public static final class Variables extends l_2.b {
    /**
     * LinkedHashMap keeps insertion order. c() hands out a read-only view of this map rather than
     * the map itself.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final i_2<String> locationGroup;

    Variables(i_2<String> locationGroup) {
      this.locationGroup = locationGroup;
      // The key is added only when flag b is true, so c() may return an empty map. The writer in
      // b() tests the same flag, so the map and the written variables always agree.
      if (locationGroup.b) {
        valueMap.put("locationGroup", locationGroup.a);
      }
    }

    @Override
    public f_2 b() {
      return new f_2() {
        @Override
        public void a(g_2 writer) {
          if (locationGroup.b) {
            writer.d("locationGroup", locationGroup.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements l_2.a {
    /**
     * Index 0 is read by both the marshaller and the Mapper, so this entry must stay first. Its
     * group argument is bound to the variable locationGroup.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.e("categories", "categories", new e.c.a.h.u.r(1)
                .b("group", "[{kind=Variable, variableName=locationGroup}]")
                .a(), true, Collections.emptyList())
    };

    final List<Category> categories;

    /**
     * The cache fields are transient and volatile. Because every field they derive from is final,
     * two threads racing here compute equal values.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(List<Category> categories) {
      this.categories = categories;
    }

    @Override
    public e.c.a.h.u.n a() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          // The callback casts the raw list to List<Category> and writes each item through that
          // category's own marshaller, in list order.
          writer.f(FIELDS[0], categories, new e.c.a.h.u.p.b() {
            @Override
            public void a(List items, e.c.a.h.u.p.a listItemWriter) {
              for (Category category : (List<Category>)items) {
                listItemWriter.a(category.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "categories=" + categories
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.categories == null) ? (that.categories == null) : this.categories.equals(that.categories));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with categories null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (categories == null) ? 0 : categories.hashCode();
        cachedHashCode = h;
        // The flag is set only after cachedHashCode is stored. Because both are volatile, a thread
        // that sees true also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements m_2<Data> {
      final Category.Mapper categoryMapper = new Category.Mapper();

      @Override
      public Data a(e.c.a.h.u.o reader) {
        // The list reader wraps each item in an object reader, and that reader hands off to the
        // shared categoryMapper.
        List<Category> categories = reader.a(FIELDS[0], new e.c.a.h.u.o.b<Category>() {
          @Override
          public Category a(e.c.a.h.u.o.a reader) {
            return reader.a(new e.c.a.h.u.o.c_2<Category>() {
              @Override
              public Category a(e.c.a.h.u.o reader) {
                return categoryMapper.a(reader);
              }
            });
          }
        });
        return new Data(categories);
      }
    }
  }

  public static class Category {
    /**
     * The Mapper and the marshaller both read these entries by index, so their order is fixed.
     * __typename is the only entry created with false. The id entry carries CustomType.ID, so it
     * goes through the custom-scalar calls and a cast to q.d_2.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.g("title", "title", null, true, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String title;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Category(String typename, String title, String id) {
      // typename must be non-null, since equals and hashCode dereference it without a null check.
      e.c.a.h.u.s.b(typename, "__typename == null");
      this.typename = typename;
      this.title = title;
      this.id = id;
    }

    public String getTitle() {
      return title;
    }

    public String getId() {
      return id;
    }

    public e.c.a.h.u.n marshaller() {
      // Fields are written in FIELDS order, and id goes through the custom-scalar call.
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          writer.d(FIELDS[0], typename);
          writer.d(FIELDS[1], title);
          writer.b((e.c.a.h.q.d_2) FIELDS[2], id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Category{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Category) {
        Category that = (Category) o;
        // typename is compared directly. title and id treat two nulls as equal.
        return (this.typename.equals(that.typename))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = ((1000003 ^ hash(typename)) * 1000003 ^ hash(title)) * 1000003 ^ hash(id), where a
      // null field adds 0 and int overflow wraps.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements m_2<Category> {
      @Override
      public Category a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        final String title = reader.g(FIELDS[1]);
        // The custom-scalar value is cast to String, so a reader that yields another type for ID
        // throws ClassCastException.
        final String id = (String) reader.b((e.c.a.h.q.d_2) FIELDS[2]);
        return new Category(typename, title, id);
      }
    }
  }
}
