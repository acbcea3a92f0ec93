/*
 * Six named modes with no fields or methods of their own.
 */
package unnamed;

public enum TransferMode {
  PASS_THROUGH,

  FULL,

  SPECIAL,

  UNBOUNDED_IN,

  ERROR,

  NONE
}
