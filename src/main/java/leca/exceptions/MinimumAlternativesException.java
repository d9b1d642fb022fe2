package leca.exceptions;

/**
 * A question has fewer than two alternatives.
 */
public class MinimumAlternativesException extends Exception {
}
