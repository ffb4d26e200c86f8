/*
 * Stand-in for an obfuscated app-rating prompt library (org.a.a): h_2 is its settings object,
 * handed to b_2.a(..) before the prompt. Here it holds nothing.
 */
package org.a.a;

public class h_2 {
}
