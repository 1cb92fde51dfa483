/*
 * Final class with no fields or methods declared.
 */
package com.solvetro.parallel_worlds;

public final class Manifest {
}
