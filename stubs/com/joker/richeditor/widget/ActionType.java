// Stand-in for the rich-text editor's ActionType (com.joker.richeditor.widget): the kind of style a
// change is about. The app only names the type, so no constants are needed here.
package com.joker.richeditor.widget;

public enum ActionType {
}
