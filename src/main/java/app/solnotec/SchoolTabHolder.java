/*
 * Holds the content fragment that TabClickListener reaches when a row is clicked.
 */
package app.solnotec;

public final class SchoolTabHolder {

    public final SolnoTecContentFragment school;

    public SchoolTabHolder(SolnoTecContentFragment school) {
        this.school = school;
    }

}
