/*
 * Empty abstract supertype extended by the package's category classes; it declares no members.
 */
package analytics2;

public abstract class CategoryBase {
}
