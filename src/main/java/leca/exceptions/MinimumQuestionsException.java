package leca.exceptions;

/**
 * A question list holds no question.
 */
public class MinimumQuestionsException extends Exception {
}
