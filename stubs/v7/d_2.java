// Stand-in for the Play Games Api object (shrunk name).
package v7;

public final class d_2 {
}
