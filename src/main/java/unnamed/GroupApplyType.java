/*
 * Kinds of group application event; MucApplyListener tags queued offline events with the last
 * three.
 */
package unnamed;

enum GroupApplyType {
	Invitate, Apply, ApplicationAccept, ApplicationDeclind
}
