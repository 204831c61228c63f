/*
 * Declares nothing of its own; all behaviour comes from AbstractBase.
 */
package util.collect;

import o9.AbstractBase;

public abstract class SharedBase extends AbstractBase {
}
