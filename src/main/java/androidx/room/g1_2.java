/*
 * Suspend state for h1_2.a. It keeps an int array in a and the resumed value in b, and sets d's
 * sign bit before re-entering h1_2.a with itself.
 */
package androidx.room;

public final class g1_2 extends cp.c_2 {
    public int d;
    public final h1_2 c;
    public int[] a;

    public g1_2(h1_2 owner, ap.f_2 completion) {
        super(completion);
        this.c = owner;
    }

    // Stores the result and resumes h1_2.a.
    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        this.d |= Integer.MIN_VALUE;
        return this.c.a(null, this);
    }

    public Object b;
}
