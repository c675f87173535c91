/*
 * Chainable setters for the availability row model: delivery option, id, quantity and
 * availability, each returning the builder for further calls.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption;

public interface DetailAvailabilityModelBuilder {
  DetailAvailabilityModelBuilder deliveryService(DeliveryOption deliveryService);

  DetailAvailabilityModelBuilder id(CharSequence key);

  DetailAvailabilityModelBuilder quantity(int quantity);

  DetailAvailabilityModelBuilder available(boolean isAvailable);
}
