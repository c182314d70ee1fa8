/*
 * GameCanvas subclass that adds no members of its own.
 */
package main;

public final class GameState extends GameCanvas
{
}
