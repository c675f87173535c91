/*
 * Gives typed access to the thirty-seven child views of a barcode card layout, so callers avoid
 * their own lookups. inflate builds the layout from LayoutResources.barcodeCard, optionally adds
 * it to a parent and hands the root to bind. bind looks up each child by its IdResources ID, one
 * after another, and builds an instance only when every lookup succeeds. The resulting object
 * holds final references into that one view tree and does no further work; getRoot returns the
 * CardView at the top. If a child is absent, binding ends with a NullPointerException naming the
 * first resource that was not found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.flow.rossmann.client.view.CardCornerView;
import cz.pelvalin.mobile.barcode.XmlBarcodeImage;

import screenmodel.IdResources;
import screenmodel.LayoutResources;

public final class BarcodeCardBinding implements ViewBinding {
   /**
    * The card at the top of the bound tree. It is private and reached through getRoot, and is the
    * same object bind received, cast to CardView.
    */
   @NonNull
   private final CardView rootView;

   /**
    * Barcode view found under IdResources.barcodeImage. Like every public field here it is final,
    * so it refers to one view in this tree for the whole life of the binding.
    */
   @NonNull
   public final XmlBarcodeImage barcodeImage;

   /**
    * A Guideline is a zero-size ConstraintLayout helper that other views are positioned against.
    * Twenty-nine of them are held here, which lets callers move them at run time instead of
    * editing the constraints of each view.
    */
   @NonNull
   public final Guideline guidelineBottom;

   @NonNull
   public final Guideline guidelineBottomInner;

   @NonNull
   public final Guideline guidelineCenter;

   @NonNull
   public final Guideline guidelineEnd;

   @NonNull
   public final Guideline guidelineEndInner;

   @NonNull
   public final Guideline guidelineLeft;

   @NonNull
   public final Guideline guidelineMiddle;

   @NonNull
   public final Guideline guidelinePad1;

   @NonNull
   public final Guideline guidelinePad2;

   @NonNull
   public final Guideline guidelineQuarter;

   @NonNull
   public final Guideline guidelineRight;

   /**
    * Row fields sort by name, so Row10 to Row14 are declared before Row2. bind looks them up in
    * numeric order, 1 through 14, with iconImage checked between Row6 and Row7.
    */
   @NonNull
   public final Guideline guidelineRow1;

   @NonNull
   public final Guideline guidelineRow10;

   @NonNull
   public final Guideline guidelineRow11;

   @NonNull
   public final Guideline guidelineRow12;

   @NonNull
   public final Guideline guidelineRow13;

   @NonNull
   public final Guideline guidelineRow14;

   @NonNull
   public final Guideline guidelineRow2;

   @NonNull
   public final Guideline guidelineRow3;

   @NonNull
   public final Guideline guidelineRow4;

   @NonNull
   public final Guideline guidelineRow5;

   @NonNull
   public final Guideline guidelineRow6;

   @NonNull
   public final Guideline guidelineRow7;

   @NonNull
   public final Guideline guidelineRow8;

   @NonNull
   public final Guideline guidelineRow9;

   @NonNull
   public final Guideline guidelineStart;

   @NonNull
   public final Guideline guidelineStartInner;

   @NonNull
   public final Guideline guidelineTop;

   @NonNull
   public final Guideline guidelineTopInner;

   /**
    * Image view found under IdResources.iconImage. Because it is checked before guidelineRow7, a
    * layout missing both this view and a later row reports iconImage.
    */
   @NonNull
   public final AppCompatImageView iconImage;

   /**
    * The five text views are looked up directly after guidelinePad2, in the order title, subtitle,
    * value, label, hint. The first one absent is the one the error reports.
    */
   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView valueText;

   @NonNull
   public final AppCompatTextView labelText;

   @NonNull
   public final AppCompatTextView hintText;

   /**
    * Last of the thirty-seven lookups, so a binding that holds it has every other required child
    * as well.
    */
   @NonNull
   public final CardCornerView cornerView;

   /**
    * Only bind calls this private constructor, passing views by position in its own lookup order,
    * which differs from the field order above. Twenty-nine parameters share the Guideline type, so
    * reordering them without changing the call in bind would still compile but would put
    * guidelines in the wrong fields.
    */
   private BarcodeCardBinding(@NonNull CardView rootView, @NonNull Guideline guidelineTop,
         @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineStart,
         @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineLeft,
         @NonNull Guideline guidelineRight, @NonNull Guideline guidelineCenter,
         @NonNull Guideline guidelineTopInner, @NonNull Guideline guidelineBottomInner,
         @NonNull Guideline guidelineStartInner, @NonNull Guideline guidelineEndInner,
         @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineQuarter,
         @NonNull XmlBarcodeImage barcodeImage, @NonNull Guideline guidelinePad1,
         @NonNull Guideline guidelinePad2, @NonNull AppCompatTextView titleText,
         @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText,
         @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView hintText,
         @NonNull Guideline guidelineRow1, @NonNull Guideline guidelineRow2,
         @NonNull Guideline guidelineRow3, @NonNull Guideline guidelineRow4,
         @NonNull Guideline guidelineRow5, @NonNull Guideline guidelineRow6,
         @NonNull AppCompatImageView iconImage, @NonNull Guideline guidelineRow7,
         @NonNull Guideline guidelineRow8, @NonNull Guideline guidelineRow9,
         @NonNull Guideline guidelineRow10, @NonNull Guideline guidelineRow11,
         @NonNull Guideline guidelineRow12, @NonNull Guideline guidelineRow13,
         @NonNull Guideline guidelineRow14, @NonNull CardCornerView cornerView) {
      // Plain assignments with no checks of their own. Non-null values rest on bind having tested
      // each view before the call.
      this.rootView = rootView;
      this.guidelineTop = guidelineTop;
      this.guidelineBottom = guidelineBottom;
      this.guidelineStart = guidelineStart;
      this.guidelineEnd = guidelineEnd;
      this.guidelineLeft = guidelineLeft;
      this.guidelineRight = guidelineRight;
      this.guidelineCenter = guidelineCenter;
      this.guidelineTopInner = guidelineTopInner;
      this.guidelineBottomInner = guidelineBottomInner;
      this.guidelineStartInner = guidelineStartInner;
      this.guidelineEndInner = guidelineEndInner;
      this.guidelineMiddle = guidelineMiddle;
      this.guidelineQuarter = guidelineQuarter;
      this.barcodeImage = barcodeImage;
      this.guidelinePad1 = guidelinePad1;
      this.guidelinePad2 = guidelinePad2;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.labelText = labelText;
      this.hintText = hintText;
      this.guidelineRow1 = guidelineRow1;
      this.guidelineRow2 = guidelineRow2;
      this.guidelineRow3 = guidelineRow3;
      this.guidelineRow4 = guidelineRow4;
      this.guidelineRow5 = guidelineRow5;
      this.guidelineRow6 = guidelineRow6;
      this.iconImage = iconImage;
      this.guidelineRow7 = guidelineRow7;
      this.guidelineRow8 = guidelineRow8;
      this.guidelineRow9 = guidelineRow9;
      this.guidelineRow10 = guidelineRow10;
      this.guidelineRow11 = guidelineRow11;
      this.guidelineRow12 = guidelineRow12;
      this.guidelineRow13 = guidelineRow13;
      this.guidelineRow14 = guidelineRow14;
      this.cornerView = cornerView;
   }

   /**
    * Narrows ViewBinding's View return type to CardView and returns the same object bind received,
    * so callers can use card methods without a cast.
    */
   @Override
   @NonNull
   public CardView getRoot() {
      return this.rootView;
   }

   /**
    * Builds a new card tree from LayoutResources.barcodeCard and binds it. When attachToParent is
    * true, parent must be non-null, because the view is then added to it with addView.
    */
   @NonNull
   public static BarcodeCardBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets the inflater create layout params that suit that parent. False for
      // attachToRoot makes inflate return the card's own root rather than the parent, and bind
      // needs that root; attaching happens separately below.
      View root = inflater.inflate(LayoutResources.barcodeCard, parent, false);
      // Adds the card as the last child of parent. When the flag is false, the caller decides
      // whether and where to attach it.
      if (attachToParent) {
         parent.addView(root);
      }

      // The tree is inflated, and added to parent if requested, before bind runs. A missing child
      // therefore throws only after the view may already be attached.
      return bind(root);
   }

   /**
    * Wraps an existing view tree and checks each of the thirty-seven required children in turn,
    * returning a new binding on every call. rootView must be a CardView; a root of another type
    * throws ClassCastException at the final cast, which runs only after every child lookup has
    * succeeded.
    */
   @NonNull
   public static BarcodeCardBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup. When a check fails and control falls out of the
      // nesting, it still holds the ID of the view that was not found.
      int id = IdResources.guidelineTop;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when nothing matches. The result type comes from the variable it is assigned
      // to, so a view with this ID but another class throws ClassCastException instead of
      // returning null.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      // Each nested check guards one lookup. Example: if guidelineTop and guidelineBottom are
      // present but guidelineStart is absent, control skips every deeper block with id still equal
      // to IdResources.guidelineStart, and the exception names that resource.
      if (guidelineTop != null) {
         id = IdResources.guidelineBottom;
         Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
         if (guidelineBottom != null) {
            id = IdResources.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart != null) {
               id = IdResources.guidelineEnd;
               Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
               if (guidelineEnd != null) {
                  id = IdResources.guidelineLeft;
                  Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
                  if (guidelineLeft != null) {
                     id = IdResources.guidelineRight;
                     Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
                     if (guidelineRight != null) {
                        id = IdResources.guidelineCenter;
                        Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineCenter != null) {
                           id = IdResources.guidelineTopInner;
                           Guideline guidelineTopInner = ViewBindings.findChildViewById(rootView, id);
                           if (guidelineTopInner != null) {
                              id = IdResources.guidelineBottomInner;
                              Guideline guidelineBottomInner = ViewBindings.findChildViewById(rootView, id);
                              if (guidelineBottomInner != null) {
                                 id = IdResources.guidelineStartInner;
                                 Guideline guidelineStartInner = ViewBindings.findChildViewById(rootView, id);
                                 if (guidelineStartInner != null) {
                                    id = IdResources.guidelineEndInner;
                                    Guideline guidelineEndInner = ViewBindings.findChildViewById(rootView, id);
                                    if (guidelineEndInner != null) {
                                       id = IdResources.guidelineMiddle;
                                       Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
                                       if (guidelineMiddle != null) {
                                          id = IdResources.guidelineQuarter;
                                          Guideline guidelineQuarter = ViewBindings.findChildViewById(rootView, id);
                                          if (guidelineQuarter != null) {
                                             // First lookup of a type other than Guideline. It
                                             // follows the thirteen guidelines checked above.
                                             id = IdResources.barcodeImage;
                                             XmlBarcodeImage barcodeImage = ViewBindings.findChildViewById(rootView, id);
                                             if (barcodeImage != null) {
                                                id = IdResources.guidelinePad1;
                                                Guideline guidelinePad1 = ViewBindings.findChildViewById(rootView, id);
                                                if (guidelinePad1 != null) {
                                                   id = IdResources.guidelinePad2;
                                                   Guideline guidelinePad2 = ViewBindings.findChildViewById(rootView, id);
                                                   if (guidelinePad2 != null) {
                                                      // Text views are checked here. A null at any of them
                                                      // skips the row guidelines and all later lookups.
                                                      id = IdResources.titleText;
                                                      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                      if (titleText != null) {
                                                         id = IdResources.subtitleText;
                                                         AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                         if (subtitleText != null) {
                                                            id = IdResources.valueText;
                                                            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
                                                            if (valueText != null) {
                                                               id = IdResources.labelText;
                                                               AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                               if (labelText != null) {
                                                                  id = IdResources.hintText;
                                                                  AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                  if (hintText != null) {
                                                                     // Row guidelines are checked from 1 to 6 here, then
                                                                     // iconImage, then rows 7 to 14.
                                                                     id = IdResources.guidelineRow1;
                                                                     Guideline guidelineRow1 = ViewBindings.findChildViewById(rootView, id);
                                                                     if (guidelineRow1 != null) {
                                                                        id = IdResources.guidelineRow2;
                                                                        Guideline guidelineRow2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (guidelineRow2 != null) {
                                                                           id = IdResources.guidelineRow3;
                                                                           Guideline guidelineRow3 = ViewBindings.findChildViewById(rootView, id);
                                                                           if (guidelineRow3 != null) {
                                                                              id = IdResources.guidelineRow4;
                                                                              Guideline guidelineRow4 = ViewBindings.findChildViewById(rootView, id);
                                                                              if (guidelineRow4 != null) {
                                                                                 id = IdResources.guidelineRow5;
                                                                                 Guideline guidelineRow5 = ViewBindings.findChildViewById(rootView, id);
                                                                                 if (guidelineRow5 != null) {
                                                                                    id = IdResources.guidelineRow6;
                                                                                    Guideline guidelineRow6 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (guidelineRow6 != null) {
                                                                                       id = IdResources.iconImage;
                                                                                       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                                                       if (iconImage != null) {
                                                                                          id = IdResources.guidelineRow7;
                                                                                          Guideline guidelineRow7 = ViewBindings.findChildViewById(rootView, id);
                                                                                          if (guidelineRow7 != null) {
                                                                                             id = IdResources.guidelineRow8;
                                                                                             Guideline guidelineRow8 = ViewBindings.findChildViewById(rootView, id);
                                                                                             if (guidelineRow8 != null) {
                                                                                                id = IdResources.guidelineRow9;
                                                                                                Guideline guidelineRow9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guidelineRow9 != null) {
                                                                                                   id = IdResources.guidelineRow10;
                                                                                                   Guideline guidelineRow10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (guidelineRow10 != null) {
                                                                                                      id = IdResources.guidelineRow11;
                                                                                                      Guideline guidelineRow11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (guidelineRow11 != null) {
                                                                                                         id = IdResources.guidelineRow12;
                                                                                                         Guideline guidelineRow12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                         if (guidelineRow12 != null) {
                                                                                                            id = IdResources.guidelineRow13;
                                                                                                            Guideline guidelineRow13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (guidelineRow13 != null) {
                                                                                                               id = IdResources.guidelineRow14;
                                                                                                               Guideline guidelineRow14 = ViewBindings.findChildViewById(rootView, id);
                                                                                                               if (guidelineRow14 != null) {
                                                                                                                  // Final lookup. If cornerView is present, every
                                                                                                                  // earlier check has passed.
                                                                                                                  id = IdResources.cornerView;
                                                                                                                  CardCornerView cornerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (cornerView != null) {
                                                                                                                     // Reached only when all thirty-seven lookups
                                                                                                                     // returned non-null. Arguments must follow the
                                                                                                                     // constructor's parameter order, not the field
                                                                                                                     // order, and the cast to CardView is the one place
                                                                                                                     // where the type of the root is checked.
                                                                                                                     return new BarcodeCardBinding((CardView)rootView, guidelineTop, guidelineBottom, guidelineStart, guidelineEnd, guidelineLeft, guidelineRight, guidelineCenter, guidelineTopInner, guidelineBottomInner, guidelineStartInner, guidelineEndInner, guidelineMiddle, guidelineQuarter, barcodeImage, guidelinePad1, guidelinePad2, titleText, subtitleText, valueText, labelText, hintText, guidelineRow1, guidelineRow2, guidelineRow3, guidelineRow4, guidelineRow5, guidelineRow6, iconImage, guidelineRow7, guidelineRow8, guidelineRow9, guidelineRow10, guidelineRow11, guidelineRow12, guidelineRow13, guidelineRow14, cornerView);
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever a lookup returned null. getResourceName turns the int held in id into its
      // full package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // NullPointerException is unchecked, so callers need not declare or catch it. The message
      // carries the resource name rather than the raw numeric ID.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
