/*
 * Zero-argument function bound to a k_2 owner. Cases 0 and 1 only touch the owner and return
 * wo.r_2.a; any other case returns true unless the owner's a is in compatibility mode and not
 * open.
 */
package androidx.room;

public final class i implements lp.a_2 {
    public final int a;
    public final k_2 b;

    public i(k_2 owner, int i) {
        this.a = i;
        this.b = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                this.b.getClass();
                return wo.r_2.a;
            case 1:
                this.b.getClass();
                return wo.r_2.a;
            default:
                k_2 owner = this.b;
                boolean result = !owner.a.inCompatibilityMode() || owner.a.isOpenInternal$room_runtime();
                return Boolean.valueOf(result);
        }
    }
}
