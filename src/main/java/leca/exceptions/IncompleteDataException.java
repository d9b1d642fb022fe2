package leca.exceptions;

/**
 * A question, alternative or list lacks a required text.
 */
public class IncompleteDataException extends Exception {
}
