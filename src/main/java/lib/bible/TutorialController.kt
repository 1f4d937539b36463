/*
 * Declares an empty class with no members or behavior.
 */
package lib.bible

class TutorialController
