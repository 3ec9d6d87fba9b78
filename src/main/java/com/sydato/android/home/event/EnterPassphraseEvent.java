package com.sydato.android.home.event;

/**
 * Posted on the EventBus to open the passphrase screen, from the passphrase card or elsewhere.
 */
public class EnterPassphraseEvent {

    private final boolean passphraseCard;

    public EnterPassphraseEvent(boolean passphraseCard) {
        this.passphraseCard = passphraseCard;
    }

    public boolean isPassphraseCard() {
        return passphraseCard;
    }

}
