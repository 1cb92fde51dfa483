/*
 * Empty marker interface that door scenes such as Door1 and Door10 implement.
 */
package com.solvetro.parallel_worlds.scenes.stages;

public interface IGameScene {
}
