package peldavex

import org.apache.pekko.stream.BoundedSourceQueue

import java.nio.file.Path
import scala.collection.mutable

/**
 * One edit of a session. `removed` holds the bytes it replaced, so that it can be undone; the
 * changes made inside one transaction share its number.
 */
final case class Change(serial: Long, kind: ChangeKind, offset: Long, data: Array[Byte], removed: Array[Byte], transaction: Long) {
  def length: Long = if (kind.isChangeDelete) removed.length else data.length
}

/** A live event stream, and the bit mask of the event kinds it wants. */
final case class Subscriber[T](queue: BoundedSourceQueue[T], interest: Int) {
  def offer(kind: Int, event: T): Unit = if ((interest & kind) != 0) queue.offer(event)
}

/**
 * A file's bytes being edited. `original` is the content the session started with; `onDisk` is
 * what its file held when it was read or last saved to.
 */
final class Session(val id: String, val file: Option[Path], val original: Array[Byte]) {
  var content: Array[Byte] = original
  var onDisk: Array[Byte] = original
  val changes = mutable.ArrayBuffer[Change]()
  val undos = mutable.ArrayBuffer[Change]()
  var lastSerial = 0L
  var lastTransaction = 0L
  var inTransaction = false
  var changesPaused = false
  var viewportEventsPaused = false
  val subscribers = mutable.ArrayBuffer[Subscriber[SessionEvent]]()

  def size: Long = content.length.toLong

  /** Makes a change at offset that removes `remove` bytes there and puts `data` in their place. */
  def change(kind: ChangeKind, offset: Long, remove: Long, data: Array[Byte]): Change = {
    if (!inTransaction) lastTransaction += 1
    lastSerial += 1
    val removed = slice(offset, remove)
    val made = Change(lastSerial, kind, offset, data, removed, lastTransaction)
    undos.clear()
    redo(made)
    made
  }

  def undo(c: Change): Unit = {
    content = splice(c.offset, c.data.length, c.removed)
    undos += c
  }

  def redo(c: Change): Unit = {
    content = splice(c.offset, c.removed.length, c.data)
    changes += c
  }

  /** Takes the newest transaction off `from`, newest change first. */
  def newestTransaction(from: mutable.ArrayBuffer[Change]): Seq[Change] = {
    val transaction = from.last.transaction
    val taken = from.reverseIterator.takeWhile(_.transaction == transaction).toList
    from.dropRightInPlace(taken.size)
    taken
  }

  /** At most length bytes of the content from offset, cut at its end; none from past it. */
  def slice(offset: Long, length: Long): Array[Byte] =
    content.slice(offset.min(size).toInt, (offset + length.min(size - offset)).toInt)

  def transactions(of: Iterable[Change]): Long = of.map(_.transaction).toSet.size.toLong

  private def splice(offset: Long, remove: Int, insert: Array[Byte]): Array[Byte] =
    content.take(offset.toInt) ++ insert ++ content.drop(offset.toInt + remove)
}

/** A window of `capacity` bytes from `offset` onto a session; `data` is what it showed last. */
final class Viewport(val id: String, val session: Session, var offset: Long, var capacity: Long) {
  var data: Array[Byte] = Array.emptyByteArray
  var hasChanges = false
  val subscribers = mutable.ArrayBuffer[Subscriber[ViewportEvent]]()

  def current: Array[Byte] = session.slice(offset, capacity)
}
