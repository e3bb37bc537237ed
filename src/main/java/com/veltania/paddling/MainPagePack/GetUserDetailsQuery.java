/*
 * Builds a GraphQL query for one user's details and turns the user object in the response into a
 * User2. The id variable is sent as a list. Callers create the query with Builder or the
 * constructor. Variables keeps the list in a map and, through b(), writes it item by item, each
 * tagged CustomType.QUERYARGUMENT, in both cases only when the wrapper's b flag is true.
 * Data.Mapper reads the single user object through one shared User2.Mapper, and the Data and User2
 * marshallers write the same fields back in FIELDS order. Data and User2 are immutable and cache
 * toString and hashCode the first time each is asked for.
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

public final class GetUserDetailsQuery implements e.c.a.h.o {
  /**
   * Returned unchanged by b(), so every instance of this query reports the same id.
   */
  public static final String OPERATION_ID = "15de40599fc0979a1440902c55c45d384fc8c788f7555412c92eb58c65dbea71";

  /**
   * Passed through k_2.a once when the class loads. The variable $id in the text must match the
   * key id used by Variables and by Data.FIELDS.
   */
  public static final String QUERY_DOCUMENT = e.c.a.h.u.k_2.a(
    "query getUserDetails($id: [QueryArgument]) {\n"
    + "  user(id: $id) {\n"
    + "    __typename\n"
    + "    id\n"
    + "    username\n"
    + "    firstName\n"
    + "    lastName\n"
    + "    email\n"
    + "  }\n"
    + "}"
  );

  public static final e.c.a.h.n OPERATION_NAME = new e.c.a.h.n() {
    @Override
    public String name() {
      return "getUserDetails";
    }
  };

  private final Variables variables;

  /**
   * The wrapper goes to s.b with the message "id == null" before Variables is built, so the check
   * runs before any state is stored.
   */
  public GetUserDetailsQuery(i_2<List<Object>> id) {
    e.c.a.h.u.s.b(id, "id == null");
    variables = new Variables(id);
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
    // Each call returns a new mapper, and each mapper has its own User2.Mapper.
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
     * Starts as i_2.a(), so build() without setId hands that default to the constructor.
     */
    private i_2<List<Object>> id = i_2.a();

    Builder() {
    }

    public Builder setId(List<Object> id) {
      // The list reference is wrapped as given. A later call replaces it, so the last call before
      // build() wins.
      this.id = i_2.b(id);
      return this;
    }

    public GetUserDetailsQuery build() {
      return new GetUserDetailsQuery(id);
    }
  }

  public static final class Variables extends l_2.b {
    /**
     * Insertion-ordered map. c() exposes it only through a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final i_2<List<Object>> id;

    Variables(i_2<List<Object>> id) {
      this.id = id;
      // The id entry exists only when flag b is true. The writer below tests the same flag, so the
      // map and the written variables agree.
      if (id.b) {
        valueMap.put("id", id.a);
      }
    }

    @Override
    public f_2 b() {
      return new f_2() {
        @Override
        public void a(g_2 writer) {
          if (id.b) {
            // When the flag is true but the list is null, null is written instead of a list
            // writer. An empty list writes a list with no items. Each item is written in list
            // order and tagged CustomType.QUERYARGUMENT.
            writer.c("id", id.a != null ? new g_2.b() {
              @Override
              public void a(g_2.a listItemWriter) {
                for (Object $item : id.a) {
                  listItemWriter.c(CustomType.QUERYARGUMENT, $item);
                }
              }
            } : null);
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
     * The single entry binds the user field's id argument to the variable id, through a map of
     * kind Variable and variableName id. Both the marshaller and the Mapper read index 0.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.f("user", "user", new e.c.a.h.u.r(1)
                .b("id", new e.c.a.h.u.r(2)
                        .b("kind", "Variable")
                        .b("variableName", "id")
                        .a())
                .a(), true, Collections.emptyList())
    };

    /**
     * Can be null. The marshaller, equals and hashCode each handle null.
     */
    final User2 user;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(User2 user) {
      this.user = user;
    }

    public User2 getUser() {
      return user;
    }

    @Override
    public e.c.a.h.u.n a() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          // A null user writes null instead of calling a marshaller.
          writer.c(FIELDS[0], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "user=" + user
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
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with user null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        cachedHashCode = h;
        // The flag is set only after the hash is stored. Because both fields are volatile, a
        // reader that sees true also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements m_2<Data> {
      final User2.Mapper userMapper = new User2.Mapper();

      @Override
      public Data a(e.c.a.h.u.o reader) {
        // The object reader hands off to the shared userMapper, and the result is stored as is.
        final User2 user = reader.e(FIELDS[0], new e.c.a.h.u.o.c_2<User2>() {
          @Override
          public User2 a(e.c.a.h.u.o reader) {
            return userMapper.a(reader);
          }
        });
        return new Data(user);
      }
    }
  }

  public static class User2 {
    /**
     * Six entries whose order the Mapper and marshaller both depend on by index. Only __typename
     * is created with false. Index 1 carries CustomType.ID and is handled through the
     * custom-scalar calls and a cast to q.d_2.
     */
    static final e.c.a.h.q[] FIELDS = new e.c.a.h.q[] {
      e.c.a.h.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      e.c.a.h.q.a("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      e.c.a.h.q.g("username", "username", null, true, Collections.emptyList()),
      e.c.a.h.q.g("firstName", "firstName", null, true, Collections.emptyList()),
      e.c.a.h.q.g("lastName", "lastName", null, true, Collections.emptyList()),
      e.c.a.h.q.g("email", "email", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String username;

    final String firstName;

    final String lastName;

    final String email;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public User2(String typename, String id, String username,
        String firstName, String lastName, String email) {
      // typename must be non-null, since equals and hashCode use it without a null check.
      e.c.a.h.u.s.b(typename, "__typename == null");
      this.typename = typename;
      this.id = id;
      this.username = username;
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
    }

    public String getId() {
      return id;
    }

    public String getUsername() {
      return username;
    }

    public String getFirstName() {
      return firstName;
    }

    public String getLastName() {
      return lastName;
    }

    public String getEmail() {
      return email;
    }

    public e.c.a.h.u.n marshaller() {
      return new e.c.a.h.u.n() {
        @Override
        public void a(e.c.a.h.u.p writer) {
          // Fields are written in FIELDS order, and id goes through the custom-scalar call.
          writer.d(FIELDS[0], typename);
          writer.b((e.c.a.h.q.d_2) FIELDS[1], id);
          writer.d(FIELDS[2], username);
          writer.d(FIELDS[3], firstName);
          writer.d(FIELDS[4], lastName);
          writer.d(FIELDS[5], email);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "User{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "username=" + username + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName + ", "
          + "email=" + email
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // typename is compared directly. The other five fields treat two nulls as equal.
        return (this.typename.equals(that.typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.username == null) ? (that.username == null) : this.username.equals(that.username))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the six fields is mixed in turn as h = h * 1000003 ^ hash(field), with nulls
      // adding 0 and int overflow wrapping. Field order therefore changes the result.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (username == null) ? 0 : username.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements m_2<User2> {
      @Override
      public User2 a(e.c.a.h.u.o reader) {
        final String typename = reader.g(FIELDS[0]);
        // The custom-scalar value is cast to String, so a reader that produces another type for ID
        // throws ClassCastException.
        final String id = (String) reader.b((e.c.a.h.q.d_2) FIELDS[1]);
        final String username = reader.g(FIELDS[2]);
        final String firstName = reader.g(FIELDS[3]);
        final String lastName = reader.g(FIELDS[4]);
        final String email = reader.g(FIELDS[5]);
        return new User2(typename, id, username, firstName, lastName, email);
      }
    }
  }
}
