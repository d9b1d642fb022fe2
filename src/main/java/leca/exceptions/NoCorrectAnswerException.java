package leca.exceptions;

/**
 * A question has no alternative marked as the correct answer.
 */
public class NoCorrectAnswerException extends Exception {
}
