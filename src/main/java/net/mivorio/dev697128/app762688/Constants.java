/*
 * Declares an empty final class with no fields or methods.
 */
package net.mivorio.dev697128.app762688;

public final class Constants {
}
