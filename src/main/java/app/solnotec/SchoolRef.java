/*
 * Wraps one content fragment reference so it can be passed on.
 */
package app.solnotec;

public final class SchoolRef {

    public final SolnoTecContentFragment school;

    public SchoolRef(SolnoTecContentFragment school) {
        this.school = school;
    }

}
