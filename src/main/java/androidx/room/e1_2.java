/*
 * Bundles unrelated one-argument functions behind one lp.b_2 type. The constructor fixes the case
 * number, and each invoke call casts its argument to the type that case expects, so a wrong
 * argument type throws ClassCastException. The cases range from stepping statements and collecting
 * ids, through normalizing and joining header names and values, to unwrapping builder properties.
 * Case 20 creates a fresh instance for case 16 to format each value, and case 27 returns one that
 * runs case 28.
 */
package androidx.room;

import androidx.datastore.core.CorruptionException;

import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteDao_Impl;

import app.decode.q9_2;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/* Holds several small functions; the field a selects which one invoke runs. */
public final class e1_2 implements lp.b_2 {
    /**
     * Case number fixed at construction; any value outside 0 to 28, negatives included, runs the
     * default branch, which expects a CorruptionException.
     */
    public final int a;

    public e1_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.a;
        Object match = null;
        wo.r_2 unit = wo.r_2.a;
        // Starts true so that case 3 returns true for a null argument and false for anything else.
        boolean isNull = true;
        switch (i) {
            case 0:
                o2.c_2 stepStatement = (o2.c_2) obj;
                mp.m_2.f(stepStatement, "it");
                // Returns the Boolean from a single f1 call on the statement.
                return Boolean.valueOf(stepStatement.f1());
            case 1:
                o2.c_2 statement = (o2.c_2) obj;
                mp.m_2.f(statement, "statement");
                yo.k_2 ids = new yo.k_2();
                // Calls f1 until it returns false and adds column 0 of each step, cast from long
                // to int so that values beyond int range wrap; if f1 is false at once, an empty
                // collection goes to q9_2.a.
                while (statement.f1()) {
                    ids.add(Integer.valueOf((int) statement.getLong(0)));
                }
                return q9_2.a(ids);
            case 2:
                as.k_2 sequence = (as.k_2) obj;
                mp.m_2.f(sequence, "it");
                return sequence.iterator();
            case 3:
                if (obj != null) {
                    isNull = false;
                }
                return Boolean.valueOf(isNull);
            case 4:
                return ArticleFavoriteDao_Impl.runQuery((o2.a_2) obj);
            case 5:
                return ArticleFavoriteDao_Impl.runStatement((o2.a_2) obj);
            case 6:
                ap.i element = (ap.i) obj;
                // Yields the element only when it is a ds.w_2, otherwise null.
                if (element instanceof ds.w_2) {
                    match = (ds.w_2) element;
                }
                return match;
            case 7:
                ((Character) obj).getClass();
                bs.i pattern = e8.u_2.a;
                return 0;
            case 8:
                mp.m_2.f((String) obj, "it");
                return 0;
            case 9:
                Map.Entry entry = (Map.Entry) obj;
                mp.m_2.f(entry, "entry");
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // A value that bs.s_2.h matches against "true" is replaced by null before the key
                // and value go to f5.d_2.b together with "md".
                if (bs.s_2.h(value, "true", true)) {
                    value = null;
                }
                return f5.d_2.b("md", key, value);
            case 10:
                return obj;
            case 11:
                return unit;
            case 12:
                m6.a_2 source = (m6.a_2) obj;
                mp.m_2.f(source, "it");
                return source.a();
            case 13:
                mp.m_2.f((String) obj, "<unused var>");
                return Boolean.TRUE;
            case 14:
                d8.b_2 existing = (d8.b_2) obj;
                mp.m_2.f(existing, "existing");
                return d8.g_2.n.a(existing.b);
            case 15:
                d8.b_2 item = (d8.b_2) obj;
                mp.m_2.f(item, "it");
                return item;
            case 16:
                String raw = (String) obj;
                mp.m_2.f(raw, "it");
                // Case 20 uses this case to format each value before joining.
                return bs.k_2.W(h6.n_2.b.d(raw, " ")).toString();
            case 17:
                String headerValue = (String) obj;
                mp.m_2.f(headerValue, "v");
                return bs.k_2.W(headerValue).toString();
            case 18:
                Map.Entry entry2 = (Map.Entry) obj;
                mp.m_2.f(entry2, "it");
                // Locale.ROOT keeps the result independent of the device locale, so "ETag" always
                // becomes "etag"; the value is paired back unchanged.
                String lowerKey = ((String) entry2.getKey()).toLowerCase(Locale.ROOT);
                mp.m_2.e(lowerKey, "toLowerCase(...)");
                return new wo.g_2(lowerKey, entry2.getValue());
            case 19:
                wo.g_2 keyPair = (wo.g_2) obj;
                mp.m_2.f(keyPair, "it");
                return (CharSequence) keyPair.a;
            case 20:
                wo.g_2 header = (wo.g_2) obj;
                mp.m_2.f(header, "it");
                Set set = h6.n_2.a;
                // The pair's second part must be an Iterable; the result is the first part, a
                // colon, then xo.m_2.E over the items with "," and a new case-16 instance applied
                // to each.
                return ((String) header.a) + ":" + xo.m_2.E((Iterable) header.b, ",", null, null, new e1_2(16), 30);
            case 21:
                String otherValue = (String) obj;
                mp.m_2.f(otherValue, "v");
                return bs.k_2.W(otherValue).toString();
            case 22:
                // Masking with 255 gives the unsigned byte value, so byte -1 prints as "255" and
                // -128 as "128".
                return String.valueOf(((Byte) obj).byteValue() & 255);
            case 23:
                m7.h_2 formatter = m7.h_2.h;
                Map.Entry entry3 = (Map.Entry) obj;
                mp.m_2.f(entry3, "<destruct>");
                d8.b_2 entryKey = (d8.b_2) entry3.getKey();
                d8.b_2 entryValue = (d8.b_2) entry3.getValue();
                // Both key and value are looked up through the same m7.h_2.h and joined with "=".
                return ((String) formatter.get(entryKey)) + "=" + ((String) formatter.get(entryValue));
            case 24:
                o7.n_2 configBuilder = (o7.n_2) obj;
                mp.m_2.f(configBuilder, "$this$DslBuilderProperty");
                androidx.appcompat.widget.a0_2 built = configBuilder.f();
                // getClass throws NullPointerException here if f returned null, before the value
                // is wrapped as case 17 of a0_2.
                built.getClass();
                return new a0_2(17, built);
            case 25:
                p7.e_2 propertyOwner = (p7.e_2) obj;
                mp.m_2.f(propertyOwner, "$this$DslBuilderProperty");
                p7.b_2 property = propertyOwner.a;
                // Same null check on the property before it is wrapped as case 19.
                property.getClass();
                return new a0_2(19, property);
            case 26:
                p7.j holder = (p7.j) obj;
                mp.m_2.f(holder, "$this$DslBuilderProperty");
                p7.i held = holder.a;
                return new a0_2(20, held);
            case 27:
                p7.q_2 container = (p7.q_2) obj;
                mp.m_2.f(container, "$this$DslBuilderProperty");
                fj.a_2 contained = container.a;
                // The two-argument constructor does not keep contained, so the returned function
                // only runs case 28 and returns unit.
                return new e1_2(28, contained);
            case 28:
                mp.m_2.f((p7.k_2) obj, "<this>");
                return unit;
            default:
                // Reached for every case number other than 0 to 28; it calls g on the qg.b_2 class
                // handle and returns an f1.b_2 built with true.
                mp.m_2.f((CorruptionException) obj, "ex");
                mp.y_2.a.b(qg.b_2.class).g();
                android.os.Process.myPid();
                return new f1.b_2(true);
        }
    }

    // The second argument is not kept.
    public e1_2(int i, Object obj) {
        this.a = i;
    }
}
