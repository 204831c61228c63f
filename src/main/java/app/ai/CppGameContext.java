/*
 * Empty GameContext subclass; CppAiPlayer creates one for each AI player.
 */
package app.ai;

import engine.GameContext;

public final class CppGameContext extends GameContext {}
