package tabs

/** An action one of the screen's tabs hands to its host after the bottom panel is hidden. */
interface TabAction

/** The tab a screen shows; a change of tab scrolls the list back to the top. */
interface TabSelection
