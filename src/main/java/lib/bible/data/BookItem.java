/*
 * Holds one verse row of the Bible table, built either from a database Cursor whose columns are
 * read by name or from explicit values. It is passed between components as a Parcelable, and
 * fromCursor also keeps the newest cursor-built item in the shared static lastCreated.
 */
package lib.bible.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class BookItem implements Parcelable {
	/**
	 * Shared across all instances and overwritten on every fromCursor call. Calling new
	 * BookItem(cursor) directly does not update it.
	 */
	public static BookItem lastCreated = null;
	public final String columnId      = "id";
	public final String columnTitle   = "title";
	public final String columnChapter = "chapter";
	public final String columnVerse   = "verse";
	public final String columnContents   = "contents";
	public final String columnBookPos = "book_pos";

	// 성경 테이블 컬럼 종류
	//  id         : ID
	//  title      : 제목
	//  chapter    : 장(Chapter) 번호
	//  verse      : 절(Verse) 번호
	//  contents   : 성경 내용
	//  book_pos   : 성경 권 정보와 연결되는 시퀀스

	public int id;
	public String title;
	public int chapter;
	public int verse;
	public String contents;
	public int bookPos;
	public Book book;

	public static BookItem fromCursor(Cursor c) {
		lastCreated = new BookItem(c);
		return lastCreated;
	}

	/**
	 * Reads only the current cursor row, so the caller must position the cursor first. The Book is
	 * built from the same row.
	 */
	public BookItem(Cursor c) {
		id      = c.getInt(c.getColumnIndex(columnId));
		title   = c.getString(c.getColumnIndex(columnTitle));
		chapter = c.getInt(c.getColumnIndex(columnChapter));
		verse   = c.getInt(c.getColumnIndex(columnVerse));
		contents   = c.getString(c.getColumnIndex(columnContents));
		bookPos = c.getInt(c.getColumnIndex(columnBookPos));
		this.book = new Book(c);
	}

	public BookItem(int id, String title, int chapter, int verse, String contents, int bookPos, Book book) {
		this.id = id;
		this.title = title;
		this.chapter = chapter;
		this.verse = verse;
		this.contents = contents;
		this.bookPos = bookPos;
		this.book = book;
	}

	public Book getBook() {
		return this.book;
	}

	public String getTitle() {
		return title;
	}

	// The title of the verse's book
	public String getBookTitle() {
		return title;
	}

	public int getChapter() {
		return chapter;
	}

	public String getContents() { return contents; }

	public int getId() {
		return id;
	}

	public int getBookPos() {
		return bookPos;
	}

	public int getVerse() {
		return verse;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must read fields in exactly the order writeToParcel writes them: id, title, chapter, verse,
	 * contents, bookPos, then book. Any reordering shifts every later value.
	 */
	public final void readFromParcel(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.chapter = in.readInt();
		this.verse = in.readInt();
		this.contents = in.readString();
		this.bookPos = in.readInt();
		// readValue restores the Book written by writeValue, using Book's class loader to recreate
		// it.
		this.book = (Book)in.readValue(Book.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeInt(this.chapter);
		dest.writeInt(this.verse);
		dest.writeString(this.contents);
		dest.writeInt(this.bookPos);
		dest.writeValue(this.book);
	}

	public static final Creator<BookItem> CREATOR = new Creator<BookItem>() {
		public BookItem createFromParcel(Parcel source) {
			return new BookItem(source);
		}

		public BookItem[] newArray(int size) { return new BookItem[size]; }
	};

	public BookItem(Parcel in) {
		this.readFromParcel(in);
	}
}
