/*
 * Final class that declares no fields or methods.
 */
package app.friends;

public final class EffectLoader {
}
