/*
 * Dagger factory whose get() returns a fresh NoteOverviewNoteItemMapper on every call; the nested
 * InstanceHolder declares no members.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model;

import dagger.internal.Factory;

public final class NoteOverviewNoteItemMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new NoteOverviewNoteItemMapper();
  }

  public static final class InstanceHolder {
  }
}
