/*
 * Abstract base whose subclasses each supply a, an action that takes a p2.a_2 argument.
 */
package androidx.room;

public abstract class g0 {
    public abstract void a(p2.a_2 db);
}
